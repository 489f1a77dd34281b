/*
 * Renders the about-me and ideal-match sections of a profile editor and a save button, reading
 * every shown value from one EditProfileVisual and keeping no state of its own. Text edits go out
 * through onAboutMeTextChange or onFenbeRenTextChange, so the caller must supply a new
 * EditProfileVisual for typed text to appear. Both sections share one pattern: a title row with a
 * status label, a five-line text area with a remaining-character count and an optional error, then
 * spacing.
 */
package com.jalriza.soltalia.android.settings.editProfile.model.ui.compose

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.jalriza.soltalia.android.settings.editProfile.model.ui.EditProfileVisual
import com.openrelationship.main.R
import soltalia.android.ui.compose.AppButton
import soltalia.android.ui.compose.AppText
import soltalia.android.ui.compose.LargeTextArea
import theme.AppDimens
import theme.AppSizes
import theme.AppTextStyles

/**
 * There is no wrapping container, so the rows, spacers, text areas and button are arranged by
 * whatever layout the caller places this in. All callbacks default to doing nothing.
 */
@Composable
fun EditProfileAdditionalInfo(
    editProfileVisual: EditProfileVisual,
    onAboutMeTextChange: (String) -> Unit = {},
    onFenbeRenTextChange: (String) -> Unit = {},
    onSave: () -> Unit = {},
) {

    Row {

        // Both children take weight 1f, so the title and the status label each get half the row
        // width; the username fills the title string's format argument.
        AppText(
            modifier = Modifier.weight(1f),
            text = stringResource(
                id = R.string.edit_profile_about_title,
                editProfileVisual.username
            ),
            color = colorResource(id = R.color.text_color_on_background),
            style = AppTextStyles.titleStyle
        )

        // Bottom alignment and end-aligned text put the status at the right, level with the
        // title's lower edge.
        AppText(
            modifier = Modifier.weight(1f).align(Alignment.Bottom),
            text = stringResource(id = editProfileVisual.aboutStatus.textRes),
            color = colorResource(id = R.color.overlay_hint_color),
            style = AppTextStyles.labelStyle.copy(textAlign = TextAlign.End)
        )
    }

    Spacer(modifier = Modifier.height(AppDimens.headerSpacing))

    // The remaining count is formatted into a string resource here, so the text area only displays
    // it.
    LargeTextArea(
        textValue = editProfileVisual.aboutText,
        remainingCharacters = stringResource(
            id = R.string.edit_profile_characters_remaining,
            editProfileVisual.aboutTextRemainingChars
        ),
        numberOfLines = 5,
        hintText = stringResource(R.string.edit_profile_about_hint),
        errorText = if (editProfileVisual.aboutTextLengthError) stringResource(id = R.string.edit_profile_about_ideal_error) else "",
        onValueChanged = { onAboutMeTextChange(it) }
    )

    Spacer(modifier = Modifier.height(AppDimens.sectionSpacing))

    Row {

        AppText(
            modifier = Modifier.weight(1f),
            text = stringResource(
                id = R.string.edit_profile_ideal_match_title,
                editProfileVisual.username
            ),
            color = colorResource(id = R.color.text_color_on_background),
            style = AppTextStyles.titleStyle.copy()
        )

        AppText(
            modifier = Modifier.weight(1f).align(Alignment.Bottom),
            text = stringResource(id = editProfileVisual.expectationsStatus.textRes),
            color = colorResource(id = R.color.overlay_hint_color),
            style = AppTextStyles.labelStyle.copy(textAlign = TextAlign.End)
        )
    }

    Spacer(modifier = Modifier.height(AppDimens.headerSpacing))

    // Mirrors the about-me area, but reads the expectations fields and reports edits through
    // onFenbeRenTextChange.
    LargeTextArea(
        textValue = editProfileVisual.expectationsText,
        remainingCharacters = stringResource(
            id = R.string.edit_profile_characters_remaining,
            editProfileVisual.expectationsTextRemainingChars
        ),
        numberOfLines = 5,
        hintText = stringResource(R.string.edit_profile_ideal_match_hint),
        errorText = if (editProfileVisual.expectationsTextLengthError) stringResource(id = R.string.edit_profile_about_ideal_error) else "",
        onValueChanged = { onFenbeRenTextChange(it) }
    )

    Spacer(modifier = Modifier.height(AppDimens.sectionSpacing))

    // onSave passes no text with the click, so saving relies on the values the caller already
    // holds.
    AppButton(
        modifier = Modifier.fillMaxWidth(),
        text = stringResource(id = R.string.settings_save),
        onClick = onSave
    )
}
