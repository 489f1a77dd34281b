/*
 * Shows a label above a read-only field. The field shows the selected languages as a
 * comma-separated list of their localized names, or a hint when none are selected. Clicking the
 * field hides the software keyboard and passes the current list to the callback. The component
 * keeps no selection state of its own, so the caller must supply the updated selectedLanguages.
 * The error text is passed straight to the field.
 */
package soltalia.android.ui.compose

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.openrelationship.main.R
import soltalia.android.ui.data.profile.attributes.Language
import theme.AppDimens
import theme.BodyLarge
import theme.TitleLarge

/**
 * UI component that displays the text label of the languages field and hands the
 * current selection back when the field is clicked
 */
@Composable
internal fun LanguagesSelectionAndInput(
    modifier: Modifier,
    @StringRes labelId: Int,
    @StringRes hintId: Int,
    selectedLanguages: List<Language>,
    inputErrorText: String,
    onLanguagesClicked: (List<Language>) -> Unit
) {
    // The controller can be null, so the click handler calls hide through a safe call.
    val keyboardController = LocalSoftwareKeyboardController.current
    Column(modifier = modifier) {
        AppText(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(id = labelId),
            style = BodyLarge.copy(textAlign = TextAlign.Start),
            color = colorResource(id = R.color.text_color_on_background)
        )
        // The spacer keeps the label apart from the field below it.
        Spacer(modifier = Modifier.height(AppDimens.spacingMedium))
        signUpReadOnlyButton(
            modifier = Modifier.fillMaxWidth(),
            text = if (selectedLanguages.isEmpty()) {
                // An empty selection shows the hint instead of an empty string.
                stringResource(id = hintId)
            } else {
                val builder = StringBuilder()
                // The builder is empty only before the first name, so every later name gets a
                // separator first. For example, three languages A, B and C give "A, B, C".
                selectedLanguages.forEachIndexed { index, _ ->
                    if (builder.isNotEmpty()) {
                        builder.append(", ")
                    }
                    if (selectedLanguages.size > index) {
                        // Each name is looked up through its string resource, so the text follows
                        // the current locale.
                        builder.append(stringResource(id = selectedLanguages[index].stringRes))
                    }
                }
                builder.toString()
            },
            onClick = {
                keyboardController?.hide()
                onLanguagesClicked(selectedLanguages)
            },
            errorText = inputErrorText,
            textStyle = TitleLarge.copy(textAlign = TextAlign.Start),
            horizontalPadding = AppDimens.screenPadding,
            textAlpha = 1f,
        )
    }
}
