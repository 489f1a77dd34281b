/*
 * Renders the profile-information section of an edit-profile form inside a Column: a title, a
 * person toggle shown only for couples, birthday, height, six dropdowns filled from attribute
 * enums, spoken languages and a save button. One remembered flag, isPartnerSelected, decides
 * whether each field reads from myAttributes or partnersAttributes. The flag is also passed back
 * with every field callback, so the caller knows whose attribute changed. Apart from that flag the
 * composable keeps no profile state: it only reads editProfileVisual and reports taps and
 * selections, so shown values change only when the caller supplies an updated EditProfileVisual.
 */
package com.jalriza.soltalia.android.settings.editProfile.model.ui.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.jalriza.soltalia.android.settings.editProfile.model.ui.EditProfileVisual
import com.jalriza.soltalia.android.settings.editProfile.model.ui.ProfileAttributeType
import com.openrelationship.main.R

import soltalia.android.ui.compose.AppButton
import soltalia.android.ui.compose.AppText
import soltalia.android.ui.compose.LabelAndLocation
import soltalia.android.ui.compose.LanguagesSelectionAndInput
import soltalia.android.ui.compose.profile.ToggleButtonGroup
import soltalia.android.ui.data.profile.attributes.BodyType
import soltalia.android.ui.data.profile.attributes.Ethnicity
import soltalia.android.ui.data.profile.attributes.EyeColor
import soltalia.android.ui.data.profile.attributes.HairColor
import soltalia.android.ui.data.profile.attributes.Language
import soltalia.android.ui.data.profile.attributes.ProfileAttribute
import soltalia.android.ui.data.profile.attributes.RelationshipStatus
import soltalia.android.ui.data.profile.attributes.Zodiac

import theme.AppDimens
import theme.AppPadding
import theme.AppSpacing
import theme.AppTypography

/**
 * Declared as a ColumnScope extension so the title can use align. Every callback defaults to a
 * no-op, so a caller may pass only editProfileVisual.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ColumnScope.ProfileInformation(
    editProfileVisual: EditProfileVisual,
    onBirthdayClicked: (dob: String, isSelectedTargetPartner: Boolean) -> Unit = { _, _ -> },
    onLanguagesClicked: (languages: List<Language>, isSelectedTargetPartner: Boolean) -> Unit = { _, _ -> },
    onProfileAttributesSelected: (item: ProfileAttribute, attributeType: ProfileAttributeType, isSelectedTargetPartner: Boolean) -> Unit = { _, _, _ -> },
    onProfileHeightAttributesSelected: (attributeType: String, isSelectedTargetPartner: Boolean) -> Unit = { _, _ -> },
    onSave: () -> Unit = { },
) {
    // When this is false the toggle is never drawn, isPartnerSelected stays false, and every field
    // shows and reports the user's own attributes.
    val isCouple = editProfileVisual.gender.isCouple()
    // Plain remember keeps the choice across recompositions but not across configuration changes.
    // Starting at false means the first render always shows myAttributes.
    var isPartnerSelected by remember { mutableStateOf(false) }
    val keyboardController = LocalSoftwareKeyboardController.current

    AppText(
        text = stringResource(id = R.string.edit_profile_profile_info),
        modifier = Modifier.align(Alignment.Start),
        style = AppTypography.sectionTitle,
        color = colorResource(id = R.color.text_color_on_background)
    )
    // Any index other than 1 clears the flag. For example, tapping index 0 sets it to false and
    // tapping index 1 sets it to true. Changing the flag recomposes the whole section, so every
    // field below switches person together.
    if (isCouple) {
        // Index 1 of the toggle selects the partner's attributes
        ToggleButtonGroup(
            modifier = Modifier.height(32.dp),
            buttonTexts = arrayOf(
                stringResource(id = R.string.member_type_woman),
                stringResource(id = R.string.member_type_man)
            ),
            onButtonClick = { index -> isPartnerSelected = index == 1 },
        )
        Spacer(Modifier.height(AppDimens.toggleBottomSpacing))
    }

    // Recomputed on each composition, so the click lambda below always forwards the birthday
    // currently on screen, not a stale one.
    val birthday = when (isPartnerSelected) {
        true -> editProfileVisual.partnersAttributes.birthday
        else -> editProfileVisual.myAttributes.birthday
    }
    // The field is used as a tappable entry rather than typed input. A tap hides the soft keyboard
    // and then hands the shown birthday and the person flag to onBirthdayClicked; what opens next
    // is left to the caller.
    LabelAndLocation(
        modifier = Modifier.fillMaxWidth(fraction = 1f),
        labelId = R.string.edit_profile_birthday,
        hintId = R.string.empty_string,
        inputText = birthday,
        inputErrorText = "",
        onLocationClicked = {
            keyboardController?.hide()
            onBirthdayClicked(
                birthday,
                isPartnerSelected
            )
        },
    )
    Spacer(Modifier.height(AppDimens.fieldSpacing))
    // Unlike the enum dropdowns, height is reported as the raw selected option string. Its display
    // also depends on isMetricsSystem, so the caller must read that string in the same unit
    // system.
    DropDownHeightPicker(
        modifier = Modifier.fillMaxWidth(1f),
        isMetrics = editProfileVisual.isMetricsSystem,
        isPartnerSelected = isPartnerSelected,
        attributeType = ProfileAttributeType.HEIGHT,
        attributeValue = when {
            isPartnerSelected -> editProfileVisual.partnersAttributes.height
            else -> editProfileVisual.myAttributes.height
        },
        onAttributeSelected = { selectedOption ->
            onProfileHeightAttributesSelected(
                selectedOption,
                isPartnerSelected
            )
        },
    )

    Spacer(Modifier.height(AppDimens.fieldSpacing))
    // Same pattern for all six dropdowns: the full enum is offered, currentAttribute comes from
    // the chosen person, and the picker's item and attribute type are forwarded unchanged with
    // isPartnerSelected added.
    DropDownPicker(
        modifier = Modifier.fillMaxWidth(1f),
        attributeList = BodyType.values().toList(),
        currentAttribute = when (isPartnerSelected) {
            true -> editProfileVisual.partnersAttributes.bodyType
            else -> editProfileVisual.myAttributes.bodyType
        },
        attributeType = ProfileAttributeType.BODY_TYPE,
        onAttributeSelected = { attributeEnum, profileAttributeType ->
            onProfileAttributesSelected(
                attributeEnum,
                profileAttributeType,
                isPartnerSelected
            )
        }
    )

    Spacer(Modifier.height(AppDimens.fieldSpacing))
    // Hair colour follows the same flow, reported as HAIR_COLOR.
    DropDownPicker(
        modifier = Modifier.fillMaxWidth(1f),
        attributeList = HairColor.values().toList(),
        currentAttribute = when (isPartnerSelected) {
            true -> editProfileVisual.partnersAttributes.hairColor
            else -> editProfileVisual.myAttributes.hairColor
        },
        attributeType = ProfileAttributeType.HAIR_COLOR,
        onAttributeSelected = { attributeEnum, profileAttributeType ->
            onProfileAttributesSelected(
                attributeEnum,
                profileAttributeType,
                isPartnerSelected
            )
        }
    )

    Spacer(Modifier.height(AppDimens.fieldSpacing))
    // Eye colour follows the same flow, reported as EYE_COLOR.
    DropDownPicker(
        modifier = Modifier.fillMaxWidth(1f),
        attributeList = EyeColor.values().toList(),
        currentAttribute = when (isPartnerSelected) {
            true -> editProfileVisual.partnersAttributes.eyeColor
            else -> editProfileVisual.myAttributes.eyeColor
        },
        attributeType = ProfileAttributeType.EYE_COLOR,
        onAttributeSelected = { attributeEnum, profileAttributeType ->
            onProfileAttributesSelected(
                attributeEnum,
                profileAttributeType,
                isPartnerSelected
            )
        }
    )

    Spacer(Modifier.height(AppDimens.fieldSpacing))
    // Ethnicity follows the same flow, reported as ETHNICITY.
    DropDownPicker(
        modifier = Modifier.fillMaxWidth(1f),
        attributeList = Ethnicity.values().toList(),
        currentAttribute = when (isPartnerSelected) {
            true -> editProfileVisual.partnersAttributes.ethnicity
            else -> editProfileVisual.myAttributes.ethnicity
        },
        attributeType = ProfileAttributeType.ETHNICITY,
        onAttributeSelected = { attributeEnum, profileAttributeType ->
            onProfileAttributesSelected(
                attributeEnum,
                profileAttributeType,
                isPartnerSelected
            )
        }
    )

    Spacer(Modifier.height(AppDimens.fieldSpacing))
    // Relationship status follows the same flow, reported as RELATIONSHIP_STATUS.
    DropDownPicker(
        modifier = Modifier.fillMaxWidth(1f),
        attributeList = RelationshipStatus.values().toList(),
        currentAttribute = when (isPartnerSelected) {
            true -> editProfileVisual.partnersAttributes.relationshipStatus
            else -> editProfileVisual.myAttributes.relationshipStatus
        },
        attributeType = ProfileAttributeType.RELATIONSHIP_STATUS,
        onAttributeSelected = { attributeEnum, profileAttributeType ->
            onProfileAttributesSelected(
                attributeEnum,
                profileAttributeType,
                isPartnerSelected
            )
        }
    )

    Spacer(Modifier.height(AppDimens.fieldSpacing))
    // Zodiac follows the same flow, reported as ZODIAC.
    DropDownPicker(
        modifier = Modifier.fillMaxWidth(1f),
        attributeList = Zodiac.values().toList(),
        currentAttribute = when (isPartnerSelected) {
            true -> editProfileVisual.partnersAttributes.zodiac
            else -> editProfileVisual.myAttributes.zodiac
        },
        attributeType = ProfileAttributeType.ZODIAC,
        onAttributeSelected = { attributeEnum, profileAttributeType ->
            onProfileAttributesSelected(
                attributeEnum,
                profileAttributeType,
                isPartnerSelected
            )
        }
    )

    Spacer(Modifier.height(AppDimens.fieldSpacing))
    // Held in a local so its title can serve as the label of the languages field.
    val languageAttribute = ProfileAttributeType.LANGUAGE
    // A null languageSpoken becomes an empty list, so the languages field always gets a non-null
    // list, even for a person with nothing stored.
    val targetLanguages = when (isPartnerSelected) {
        true -> editProfileVisual.partnersAttributes.languageSpoken ?: emptyList()
        else -> editProfileVisual.myAttributes.languageSpoken ?: emptyList()
    }
    // The field reports a list of languages through `it`. Like the birthday, a tap hides the
    // keyboard before forwarding, together with the person flag that was current at that
    // composition.
    LanguagesSelectionAndInput(modifier = Modifier
        .fillMaxWidth(1f),
        labelId = languageAttribute.title,
        hintId = R.string.select,
        selectedLanguages = targetLanguages,
        inputErrorText = "",
        onLanguagesClicked = {
            keyboardController?.hide()
            onLanguagesClicked(it, isPartnerSelected) })

    Spacer(Modifier.height(AppDimens.buttonSpacing))
    // onSave carries no person flag, so saving is not tied to the person currently toggled; it
    // fires whatever save the caller supplies.
    AppButton(
        modifier = Modifier.fillMaxWidth(1f),
        text = stringResource(id = R.string.settings_save),
        onClick = onSave
    )
}
