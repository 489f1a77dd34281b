/*
 * Shows an overlay card that asks the user to replace an invalid email address, and connects that
 * card to a view model. The stateless composable takes every shown value and callback as a
 * parameter. The wrapper collects the view model's state flows and passes them in, sending text
 * edits to onEmailChange and the button press to changeEmail. The input is hoisted: the field
 * shows newEmail and only reports edits, so its text changes only when the caller passes a new
 * value back. While isLoading is true, the button is disabled and a loading indicator is shown.
 */
package com.talvilio.android.invalidemailoverlay

import androidx.annotation.ColorRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.openrelationship.main.R
import soltalia.android.ui.compose.AppButton
import soltalia.android.ui.compose.AppText
import soltalia.android.ui.compose.LoadingIndicator
import soltalia.android.ui.compose.AppBasicInput as OutlinedBasicInput
import soltalia.android.ui.compose.spannableText.SpannableText
import theme.BodyTextStyle
import theme.BorderWidth
import theme.CornerRadius
import theme.InputHorizontalPadding
import theme.LargeFontSize
import theme.MessageFontSize
import theme.MessageHorizontalPadding
import theme.OverlayHorizontalPadding
import theme.SectionPadding
import theme.SectionTopPadding
import theme.TitleHorizontalPadding
import theme.TitleTextStyle

/**
 * Every parameter has a default, so the card can be composed with no state. The username fills a
 * placeholder in the title string, and invalidEmail fills the message string and is also given as
 * the span to highlight in the primary color. textColor is a color resource id resolved with
 * colorResource, and it colors only the input text; the title and message keep a fixed color.
 * LoadingIndicator is emitted after the Box as a sibling, so its placement depends on the caller's
 * layout.
 */
@Composable
fun InvalidEmailOverlay(
    modifier: Modifier = Modifier,
    username: String = "",
    invalidEmail: String = "",
    newEmail: String = "",
    errorMessage: String = "",
    @ColorRes textColor: Int = R.color.text_color_on_background,
    isLoading: Boolean = false,
    onEmailChange: (String) -> Unit = {},
    onSubmit: (String) -> Unit = {},
) {
    // The padding comes before fillMaxWidth and the border, so the card's outline is inset from
    // the screen edges by OverlayHorizontalPadding. The border and the background use the same
    // rounded shape, so their corners line up.
    Box(
        modifier
            .padding(horizontal = OverlayHorizontalPadding)
            .fillMaxWidth()
            .border(BorderWidth, colorResource(R.color.primary), RoundedCornerShape(CornerRadius))
            .background(colorResource(R.color.appBackground), RoundedCornerShape(CornerRadius)),
    ) {
        // The title, message, input and button stack vertically in that order and are centered
        // horizontally. The input and button fill the width inside their own padding.
        Column(
            Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Title
            AppText(
                modifier = Modifier.padding(
                    start = TitleHorizontalPadding,
                    top = SectionPadding,
                    end = TitleHorizontalPadding,
                ),
                text = stringResource(R.string.invalid_email_overlay_title, username),
                color = colorResource(R.color.text_color_on_background),
                style = TitleTextStyle.copy(fontSize = LargeFontSize * 2),
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )

            // Content
            SpannableText(
                modifier = Modifier.padding(
                    start = MessageHorizontalPadding,
                    top = SectionTopPadding,
                    end = MessageHorizontalPadding,
                ),
                fullText = stringResource(R.string.invalid_email_overlay_message, invalidEmail),
                subText = invalidEmail,
                textStyle = BodyTextStyle,
                subTextSize = MessageFontSize,
                subTextWeight = FontWeight.Normal,
                textColorRes = R.color.text_color_on_background,
                spanColorRes = R.color.primary,
            )

            // New email input, also showing the error message
            OutlinedBasicInput(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = InputHorizontalPadding,
                        top = SectionTopPadding,
                        end = InputHorizontalPadding,
                    ),
                text = newEmail,
                errorText = errorMessage,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                hintId = R.string.invalid_email_overlay_hint,
                textStyle =
                    BodyTextStyle.copy(
                        color = colorResource(textColor),
                        textAlign = TextAlign.Start,
                    ),
                onValueChange = onEmailChange,
            )

            // Submit button
            AppButton(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(SectionPadding),
                text = stringResource(R.string.invalid_email_overlay_submit),
                enabled = !isLoading,
                onClick = {
                    onSubmit(newEmail)
                },
            )
        }
    }

    // Loading indicator
    LoadingIndicator(visible = isLoading)
}

/**
 * Binds the stateless overlay to the view model. collectAsStateWithLifecycle collects each flow
 * only while the lifecycle is at least STARTED, and it recomposes the overlay whenever a value
 * changes.
 */
@Composable
fun InvalidEmailOverlayWrapper(
    viewModel: InvalidEmailOverlayViewModel,
) {
    val newEmail = viewModel.email.collectAsStateWithLifecycle()
    val errorMessage = viewModel.errorMessage.collectAsStateWithLifecycle()
    // This value goes to the @ColorRes textColor parameter, so errorColor must emit color resource
    // ids, not color values.
    val inputTextColor = viewModel.errorColor.collectAsStateWithLifecycle()
    val isSubmitting = viewModel.loading.collectAsStateWithLifecycle()
    // The submit lambda ignores the email that InvalidEmailOverlay passes in. It works because the
    // view model's email flow is the same source as newEmail, so both hold the same text.
    InvalidEmailOverlay(
        modifier = Modifier.fillMaxWidth(),
        username = viewModel.username,
        invalidEmail = viewModel.invalidEmail,
        newEmail = newEmail.value,
        errorMessage = errorMessage.value,
        textColor = inputTextColor.value,
        isLoading = isSubmitting.value,
        onEmailChange = { viewModel.onEmailChange(it) },
        // The view model submits its own current email input
        onSubmit = { viewModel.changeEmail() },
    )
}
