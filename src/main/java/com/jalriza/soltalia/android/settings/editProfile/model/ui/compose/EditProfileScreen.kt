/*
 * Builds the edit-profile form as one stateless composable that draws everything from an
 * EditProfileVisual and sends every user action out through callbacks, so it holds no state of its
 * own except the scroll position. A toolbar and a title sit above an inner column that scrolls.
 * That column stacks the photo header, the looking-for checks, the sexual-preference section, the
 * interested-in chips, a save button, the profile information section and the additional-info
 * section, with spacers between them. Each section gets the same onSave callback as the standalone
 * button. Every parameter has a default, so the screen can be composed with no arguments.
 */
package com.jalriza.soltalia.android.settings.editProfile.model.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.jalriza.soltalia.android.settings.editProfile.model.ui.ProfileAttributeType
import com.jalriza.soltalia.android.settings.editProfile.model.ui.EditProfileVisual
import com.jalriza.soltalia.android.settings.editProfile.model.ui.LookingForVisual
import com.jalriza.soltalia.android.settings.editProfile.model.ui.compose.ProfileInformation as EditProfileInformation
import com.openrelationship.main.R
import theme.contentPadding
import theme.headerSpacing
import theme.sectionSpacing
import theme.sectionTitleFontSize
import soltalia.android.ui.compose.AppButton
import soltalia.android.ui.compose.FlowRowsFilterChips as AppChip
import soltalia.android.ui.compose.AppText
import soltalia.android.ui.compose.AppToolbar
import soltalia.android.ui.compose.ChipState
import soltalia.android.ui.compose.LoadingIndicator
import soltalia.android.ui.compose.screenTitle as ScreenTitle
import soltalia.android.ui.data.profile.Gender
import soltalia.android.ui.data.profile.LookingFor
import soltalia.android.ui.data.profile.attributes.Language
import soltalia.android.ui.data.profile.attributes.ProfileAttribute
import soltalia.android.ui.data.profile.attributes.SexualOrientation

@Composable
fun EditProfileScreen(
    editProfileVisual: EditProfileVisual = EditProfileVisual(
        gender = Gender.COUPLE,
        lookingFor = LookingForVisual(
            title = "We are looking for",
            description = "Couple Looking for Couples / Man / Woman / Trans / and much much more"
        ),
        sexualPreferenceTitleRes = R.string.edit_profile_sexual_preference,
        userSexualPreferenceTitleRes = R.string.edit_profile_my_sexual_preference
    ),
    isLoading: Boolean = true,
    profileImage: String? = "",
    onBackArrowClick: () -> Unit = {},
    onCheckedChanged: (LookingFor, Boolean) -> Unit = { _, _ -> },
    onSave: () -> Unit = {},
    onViewMyProfileClick: () -> Unit = {},
    onUploadPhotosClick: () -> Unit = {},
    onLocationClicked: () -> Unit = {},
    selectedChips: (Int) -> Unit = {},
    onBirthdayClicked: (String, Boolean) -> Unit = { _, _ -> },
    onLanguagesClicked: (List<Language>, Boolean) -> Unit = { _, _ -> },
    onSexualOrientationSelected: (SexualOrientation, Boolean) -> Unit = { _, _ -> },
    onProfileAttributesSelected: (ProfileAttribute, ProfileAttributeType, Boolean) -> Unit = { _, _, _ -> },
    onProfileHeightAttributesSelected: (String, Boolean) -> Unit = { _, _ -> },
    onAboutMeTextChange: (String) -> Unit = {},
    onFenbeRenTextChange: (String) -> Unit = {}
) {

    // The outer column fills the width and wraps its height. The toolbar and title are outside the
    // scrolling column, so they stay in place while the form scrolls.
    Column(
        modifier = Modifier
            .fillMaxWidth(1f)
            .background(
                colorResource(id = R.color.appBackground)
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {

        AppToolbar(backResId = R.drawable.ic_arrow_back) {
            // The back action is only forwarded to the caller. Navigating back is left to whoever
            // supplies onBackArrowClick.
            onBackArrowClick()
        }

        ScreenTitle(
            title = stringResource(id = R.string.profile_settings_edit_profile)
        )

        // Only this inner column scrolls. rememberScrollState keeps the scroll offset across
        // recompositions, for example while the chips or text fields update.
        Column(
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(horizontal = contentPadding)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {            // profile picture top header

            // A null profileImage becomes an empty string through orEmpty(). The gender's avatar
            // resource is passed as the placeholder.
            ProfileImageAndLookingFor(
                modifier = Modifier.fillMaxWidth(1f),
                placeHolder = editProfileVisual.gender.avatarRes,
                profileImageUrl = profileImage.orEmpty(),
                lookingFor = editProfileVisual.lookingForVisual.description,
                onViewMyProfileClick = onViewMyProfileClick,
                onUploadPhotosClick = onUploadPhotosClick
            )

            Spacer(modifier = Modifier.height(headerSpacing))

            // The checks report each toggle through onCheckedChanged as a LookingFor value and its
            // new checked flag. Saving is a separate onSave call.
            LookingForChecks(
                lookingForVisual = editProfileVisual.lookingForVisual,
                onCheckedChanged = onCheckedChanged,
                onSave = onSave
            )

            Spacer(modifier = Modifier.height(sectionSpacing))
            EditProfileSexualPreference(
                editProfileVisual = editProfileVisual,
                onItemSelected = onSexualOrientationSelected,
                onLocationClicked = onLocationClicked,
                onSave = onSave
            )

            Spacer(modifier = Modifier.height(height = sectionSpacing))

            // The column centres its children, so this section title is aligned to the start
            // explicitly to sit on the left.
            AppText(
                modifier = Modifier.align(Alignment.Start),
                text = stringResource(id = R.string.edit_profile_interested_in),
                color = colorResource(id = R.color.text_color_on_background),
                fontSize = sectionTitleFontSize
            )

            // map keeps the order of interestedIn, so each chip's position equals its attribute's
            // index. A selected attribute shows the remove icon and an unselected one shows the
            // add icon.
            val chipList = editProfileVisual.interestedIn.map { attribute ->
                ChipState(
                    value = attribute.value,
                    title = attribute.title,
                    isSelected = attribute.isSelected,
                    selectedIconId = R.drawable.ic_remove,
                    deselectedIconId = R.drawable.ic_add,
                )
            }
            // Only the tapped chip's index is forwarded, and the click's second argument is
            // dropped. For example, tapping the third chip calls selectedChips(2), and the caller
            // must look it up in the same interestedIn list.
            AppChip(
                modifier = Modifier
                    .fillMaxWidth(1f),
                filterChips = chipList,
                onChipClick = { chipIndex, _ ->
                    selectedChips(chipIndex)
                }
            )

            Spacer(modifier = Modifier.height(sectionSpacing))

            // This button and each section's own save action all call the same onSave, so the
            // caller cannot tell which one triggered the save.
            AppButton(
                modifier = Modifier
                    .fillMaxWidth(1f),
                text = stringResource(id = R.string.settings_save),
                onClick = onSave
            )

            Spacer(modifier = Modifier.height(sectionSpacing))

            // The birthday and languages lambdas pass their two arguments through unchanged, so
            // they behave the same as handing over the callbacks directly.
            EditProfileInformation(
                editProfileVisual = editProfileVisual,
                onBirthdayClicked = { birthday, checked ->
                    onBirthdayClicked(birthday, checked)
                },
                onLanguagesClicked = { selectedLanguages, checked ->
                    onLanguagesClicked(selectedLanguages, checked)
                },
                onProfileAttributesSelected = onProfileAttributesSelected,
                onProfileHeightAttributesSelected = onProfileHeightAttributesSelected,
                onSave = onSave
            )

            Spacer(modifier = Modifier.height(sectionSpacing))

            // Each text change is forwarded as the full new string. Whatever the caller does with
            // it must come back through editProfileVisual for the field to show it.
            EditProfileAdditionalInfo(
                editProfileVisual = editProfileVisual,
                onAboutMeTextChange = {
                    onAboutMeTextChange(it)
                },
                onFenbeRenTextChange = {
                    onFenbeRenTextChange(it)
                },
                onSave = onSave
            )

            Spacer(modifier = Modifier.height(sectionSpacing))
        }
    }

    // The indicator is emitted after the column in the caller's layout scope, so where it is drawn
    // depends on that layout. Because isLoading defaults to true, a call with no arguments shows
    // it. It is told not to disable clicks, and it is not composed at all when isLoading is false.
    if (isLoading) {
        LoadingIndicator(
            modifier = Modifier.fillMaxSize(),
            disableClicks = false,
            visible = true
        )
    }
}
