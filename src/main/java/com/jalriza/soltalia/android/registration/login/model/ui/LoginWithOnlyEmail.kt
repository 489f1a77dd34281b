/*
 * Draws a login panel where a returning member enters only an email address and asks for a sign-in
 * email. A Column stacks a headline, an instruction line, the email field, a send button, an "or"
 * divider and a closing caption, all centered unless a child overrides it. The function keeps no
 * state of its own. The field reads its text, error and color from `visual`, and each edit goes
 * out through `onEmailChange`, so what the field shows follows whatever visual the caller passes
 * back.
 */
package com.jalriza.soltalia.android.registration.login.model.ui

import androidx.annotation.ColorRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.openrelationship.main.R

import soltalia.android.ui.compose.AppBasicInput
import soltalia.android.ui.compose.AppButton
import soltalia.android.ui.compose.AppText

import theme.AppDimens
import theme.AppTypography

/**
 * Both callbacks default to no-ops, so leaving them out gives an inert field and button.
 * `buttonTextColor` is a color resource id that is resolved with colorResource, not a color value.
 */
@Composable
fun LoginWithOnlyEmail(
    modifier: Modifier = Modifier,
    visual: UserLoginWithOnlyEmailVisual,
    @ColorRes buttonTextColor: Int,
    onEmailChange: (String) -> Unit = {},
    onEmailSend: () -> Unit = {},
) {
    // Only this outer Column uses the caller's modifier. Each child starts a fresh Modifier chain,
    // so the caller's size or padding constraints don't stack onto the children.
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AppText(
            modifier = Modifier.padding(horizontal = AppDimens.screenPadding),
            text = stringResource(R.string.login_already_a_member_label),
            color = colorResource(R.color.text_color_on_background),
            style = AppTypography.headlineStyle,
        )

        // align(Alignment.Start) overrides the Column's centering, so this instruction line sits
        // at the start edge while the headline above stays centered.
        AppText(
            modifier = Modifier
                .padding(
                    start = AppDimens.screenPadding,
                    top = AppDimens.itemSpacing,
                    end = AppDimens.screenPadding
                )
                .align(Alignment.Start),
            text = stringResource(R.string.login_enter_email_for_autologin),
            color = colorResource(R.color.text_color_on_background),
            style = AppTypography.bodyStyle,
        )

        // Email input
        AppBasicInput(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = AppDimens.screenPadding,
                    end = AppDimens.screenPadding
                ),
            text = visual.value,
            errorText = visual.error,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
            hintId = R.string.sign_up_email_hint,
            textStyle = AppTypography.smallStyle.copy(
                color = colorResource(visual.textColorRes),
                textAlign = TextAlign.Center
            ),
            hintTextStyle = AppTypography.smallStyle.copy(
                textAlign = TextAlign.Center
            ),
            onValueChange = {
                onEmailChange(it)
            }
        )

        // The button only forwards the click. It reads no email itself, so the caller must act on
        // the text it collected through onEmailChange.
        AppButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = AppDimens.screenPadding,
                    top = AppDimens.itemSpacing,
                    end = AppDimens.screenPadding
                ),
            text = stringResource(R.string.login_send_email),
            textColor = colorResource(buttonTextColor),
            onClick = onEmailSend
        )

        // The vertical padding sets the gap between the button and the caption below. The
        // horizontal padding shortens both divider lines.
        OrDivider(
            Modifier.padding(
                start = AppDimens.dividerPaddingHorizontal,
                top = AppDimens.dividerPaddingVertical,
                end = AppDimens.dividerPaddingHorizontal,
                bottom = AppDimens.dividerPaddingVertical
            )
        )

        // Only this last child has bottom padding, which keeps the caption away from whatever
        // follows the Column.
        AppText(
            modifier = Modifier.padding(
                start = AppDimens.screenPadding,
                end = AppDimens.screenPadding,
                bottom = AppDimens.screenPadding
            ),
            text = stringResource(R.string.login_or_message),
            color = colorResource(R.color.text_color_on_background),
            style = AppTypography.captionStyle,
        )
    }
}

// Horizontal line, "or" label, horizontal line
@Composable
fun OrDivider(
    modifier: Modifier
) {
    // fillMaxWidth is chained onto the given modifier, so the row takes the full width that
    // remains after the caller's padding.
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Divider(
            modifier = Modifier.weight(1f, fill = true),
            thickness = 1.dp,
            color = colorResource(R.color.text_color_on_background)
        )
        AppText(
            modifier = Modifier.padding(
                start = AppDimens.itemSpacing,
                end = AppDimens.itemSpacing
            ),
            text = stringResource(R.string.login_or),
            color = colorResource(R.color.text_color_on_background),
            style = AppTypography.smallStyle,
        )
        Divider(
            modifier = Modifier.weight(1f, fill = true),
            thickness = 1.dp,
            color = colorResource(R.color.text_color_on_background)
        )
    }
}
