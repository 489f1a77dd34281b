/*
 * Builds the sexual-preference edit step inside a column: a title, a two-button toggle for couples
 * only, a dropdown of orientations, a location field and a save button. The only local state is
 * the remembered toggle flag. That flag picks the dropdown's label, which stored selection it
 * shows and which person each pick is reported for. All values come from editProfileVisual and
 * every change leaves through the callbacks, so a new pick appears only once the caller supplies
 * an updated visual.
 */
package com.jalriza.soltalia.android.settings.editProfile.model.ui.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalriza.soltalia.android.settings.editProfile.model.ui.EditProfileVisual
import com.openrelationship.main.R
import soltalia.android.ui.compose.AppButton
import soltalia.android.ui.compose.AppText
import soltalia.android.ui.compose.LabelAndLocation
import soltalia.android.ui.compose.profile.ToggleButtonGroup
import soltalia.android.ui.data.profile.attributes.SexualOrientation
import theme.AppDimens
import theme.AppTextStyles
import theme.ToggleDimens
import theme.ToggleSpacing

/**
 * EditProfile step: choose sexual preference from a dropdown list.
 * Uses [DropDownPickerSexualOrientation] for the dropdown UI.
 */
@Composable
fun ColumnScope.EditProfileSexualPreference(
    editProfileVisual: EditProfileVisual,
    onItemSelected: (orientation: SexualOrientation, isPartner: Boolean) -> Unit,
    onLocationClicked: () -> Unit = {},
    onSave: () -> Unit
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    val isCouple = editProfileVisual.gender.isCouple()
    // False means the first toggle button. It is held with remember, so it survives recomposition
    // but resets to false when this step leaves the composition; for non-couples it never changes
    // because the toggle is not shown.
    val isPartnerPreference = remember { mutableStateOf(false) }

    AppText(
        modifier = Modifier.align(Alignment.Start),
        text = stringResource(id = editProfileVisual.sexualPreferenceTitleRes),
        color = colorResource(id = R.color.text_color_on_background),
        style = AppTextStyles.textStyleTitle
    )
    //couples will have a toggle
    if (isCouple) {
        ToggleButtonGroup(
            modifier = Modifier.height(32.dp),
            buttonTexts = arrayOf(stringResource(R.string.member_type_woman), stringResource(R.string.member_type_man)),
        ){
            // The lambda receives the tapped button's index: index 0 (woman) stores false and
            // index 1 (man) stores true, which recomposes the dropdown with the man label and
            // selectedPartner.
            isPartnerPreference.value = it == 1
        }
    }
    //sex preference dropdown
    Spacer(modifier = Modifier.height(AppDimens.paddingMedium))
    DropDownPickerSexualOrientation(
        modifier = Modifier.fillMaxWidth(),
        sexualPreferenceVisual = editProfileVisual.sexualPreference,
        label = stringResource(
            if (isCouple) {
                if (isPartnerPreference.value) {
                    R.string.edit_profile_my_sexual_preference_man
                } else {
                    R.string.edit_profile_my_sexual_preference_woman
                }
            } else {
                editProfileVisual.userSexualPreferenceTitleRes
            }
        ),
        sexPreferenceSelectedPosition = if(isPartnerPreference.value) {
            editProfileVisual.sexualPreference.selectedPartner
        } else {
            editProfileVisual.sexualPreference.selected
        },
        onItemSelected = { onItemSelected(it, isPartnerPreference.value) }
    )
    //location
    Spacer(modifier = Modifier.height(AppDimens.paddingMedium))
    LabelAndLocation(
        modifier = Modifier.fillMaxWidth(),
        labelId = R.string.sign_up_location_label,
        hintId = R.string.sign_up_location_hint,
        inputText = editProfileVisual.location.cityDisplayName,
        inputErrorText = "",
        onLocationClicked = {
            keyboardController?.hide()
            onLocationClicked()
        }
    )
    Spacer(modifier = Modifier.height(AppDimens.paddingLarge))
    AppButton(
        modifier = Modifier.fillMaxWidth(),
        text = stringResource(id = R.string.settings_save),
        onClick = onSave
    )
}
