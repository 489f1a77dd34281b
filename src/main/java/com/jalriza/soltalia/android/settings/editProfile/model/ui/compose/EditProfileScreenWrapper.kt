/*
 * Connects the edit-profile view model to the stateless EditProfileScreen. It collects three state
 * flows, replaces null values with defaults, and builds one callback per user action. Most
 * callbacks copy the view model's mutable visual state and write the changed copy back through
 * update. The rest navigate, send an event or action, or forward to the caller's lambdas. The
 * private withAttribute extension places a chosen attribute into the matching field of a
 * ProfileAttributes copy.
 */
package com.jalriza.soltalia.android.settings.editProfile.model.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.jalriza.soltalia.android.settings.editProfile.model.ui.EditProfileVisual
import com.jalriza.soltalia.android.settings.editProfile.model.ui.ProfileAttributes as ProfileAttributes2
import com.jalriza.soltalia.android.settings.editProfile.model.ui.ProfileAttributeType
import com.jalriza.soltalia.android.settings.editProfile.viewModel.EditProfileViewModel
import com.jalriza.soltalia.android.settings.editProfile.viewModel.LookingForOrderComparator
import com.talvilio.android.analytics.model.pageView.PageViewNames
import com.openrelationship.main.R
import soltalia.android.ui.data.profile.LookingFor
import soltalia.android.ui.data.profile.attributes.BodyType
import soltalia.android.ui.data.profile.attributes.DefaultAttributeEnum
import soltalia.android.ui.data.profile.attributes.Ethnicity
import soltalia.android.ui.data.profile.attributes.EyeColor
import soltalia.android.ui.data.profile.attributes.HairColor
import soltalia.android.ui.data.profile.attributes.Language
import soltalia.android.ui.data.profile.attributes.ProfileAttribute
import soltalia.android.ui.data.profile.attributes.RelationshipStatus
import soltalia.android.ui.data.profile.attributes.SexualOrientation
import soltalia.android.ui.data.profile.attributes.Zodiac
import soltalia.android.ui.navigation.NavigationAction
import kotlinx.coroutines.flow.update
import org.koin.androidx.compose.koinViewModel
import units.HeightUnits as LocationUnits

/**
 * The view model defaults to a Koin-provided instance. The birthday and languages pickers are left
 * to the caller through the two lambdas.
 */
@Composable
fun EditProfileScreenWrapper(
    model: EditProfileViewModel = koinViewModel(),
    navController: NavController,
    onBirthdayClicked: (String, Boolean) -> Unit,
    onLanguagesClicked: (List<Language>, Boolean) -> Unit

) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so
    // updates made while the screen is in the background appear on return.
    val editProfileVisual by model.editProfileVisual.collectAsStateWithLifecycle()
    val isBusyValue by model.isBusy.collectAsStateWithLifecycle()
    val aboutTextValue by model.aboutText.collectAsStateWithLifecycle()

    // A null visual becomes a default EditProfileVisual and a null about text becomes an empty
    // string, so EditProfileScreen always receives non-null values.
    val state = editProfileVisual ?: EditProfileVisual()
    val isBusy = isBusyValue
    val aboutText = aboutTextValue ?: ""

    val onBack: () -> Unit = {
        navController.navigateUp()
    }
    // The current selection is copied into a mutable set, so re-adding a value already selected
    // changes nothing. The set is then sorted with LookingForOrderComparator, so the stored order
    // does not depend on click order. If the visual or its list is null, the click is ignored.
    val onLookingForChanged: (LookingFor, Boolean) -> Unit = { lf, isSelected ->
        model.mutableEditProfileVisual.value?.lookingFor?.selectedList?.toMutableSet()?.apply {
            // Inside apply, add and remove act on the copied set, not on the stored list.
            if (isSelected) add(lf) else remove(lf)
            model.mutableEditProfileVisual.update {
                it?.copy(
                    lookingFor = it.lookingFor.copy(selectedList = sortedWith(
                        LookingForOrderComparator<LookingFor>()
                    ).toList())
                )
            }
        }
    }
    val onSave: () -> Unit = {
        model.sendJob()
    }
    // If the current visual no longer equals the initial one, a discard-changes prompt is
    // requested. Otherwise it navigates straight to photos with false.
    val onCancel: () -> Unit = {
        if (model.initialEditProfileVisual.value != model.mutableEditProfileVisual.value)
            model.sendNavigationAction(EditProfileViewModel.Action.ShowDiscardChanges)
        else
            model.navigationChannel.navigate(NavigationAction(NavigationAction.Action.NavigateToPhotos(false)))
    }
    // Sends OpenPlacesAutocomplete as an event rather than navigating up.
    val onBackAction: () -> Unit = {
        model.sendEvent(EditProfileViewModel.Event.OpenPlacesAutocomplete)
    }
    // Opens the member profile with EDIT_PROFILE as the page-view ref.
    val onEditMemberProfile: () -> Unit = {
        model.navigationChannel.navigate(
            NavigationAction(
                NavigationAction.Action.NavigateToMemberProfile(
                    ref = PageViewNames.EDIT_PROFILE,
                    username = ""
                )
            )
        )
    }
    // Flips isSelected on a copied list and stores the copy. For example, index 1 of [A(false),
    // B(true)] gives [A(false), B(false)]. An index outside the list throws
    // IndexOutOfBoundsException, and a null visual makes the toggle a no-op.
    val onInterestedInToggled: (Int) -> Unit = { index ->
        model.mutableEditProfileVisual.value?.interestedIn?.toMutableList()?.let {
            val item = it[index]
            it[index] = item.copy(isSelected = !item.isSelected)
            model.mutableEditProfileVisual.update { data ->
                data?.copy(interestedIn = it)
            }
        }
    }

    // remember keyed on the caller's lambda keeps one instance across recompositions until the
    // caller passes a different lambda.
    val onBirthdaySelected: (String, Boolean) -> Unit = remember(onBirthdayClicked) {
        { birthday, isPartner ->
            onBirthdayClicked(birthday, isPartner)
        }
    }

    val onLanguagesSelected: (List<Language>, Boolean) -> Unit = remember(onLanguagesClicked) {
        { list, isPartner ->
            onLanguagesClicked(list, isPartner)
        }
    }

    // The index is found by matching value in the collected visual. For example, choosing the
    // value of the second orientation in [A, B, C] gives 1. It falls back to -1 when the visual is
    // null or nothing matches. isPartner is recorded before any state update.
    val onSexualOrientationSelected: (SexualOrientation, Boolean) -> Unit = { orientation, isPartner ->
        val index = editProfileVisual?.sexualPreference?.orientations
            ?.indexOfFirst { it.value == orientation.value } ?: -1
        model.isPartnerOrientation.value = isPartner
        if (model.editProfileVisual.value?.gender?.isCouple() == true) {
            // For a couple, the partner side selects the "man" title resource and the own side
            // selects the "woman" one.
            model.mutableEditProfileVisual.update { data ->
                data?.copy(
                    userSexualPreferenceTitleRes = if (isPartner)
                        R.string.edit_profile_my_sexual_preference_man
                    else
                        R.string.edit_profile_my_sexual_preference_woman
                )
            }
        }
        if (isPartner) {
            // The same index goes to selectedPartner or selected, so each side keeps its own
            // choice.
            model.mutableEditProfileVisual.update { data ->
                data?.copy(
                    sexualPreference = data.sexualPreference.copy(
                        selectedPartner = index
                    )
                )
            }
        } else {
            model.mutableEditProfileVisual.update { data ->
                data?.copy(
                    sexualPreference = data.sexualPreference.copy(
                        selected = index
                    )
                )
            }
        }
    }

    // Routes the choice to the partner's or the user's attributes. withAttribute decides which
    // field changes.
    val onAttributeSelected: (ProfileAttribute, ProfileAttributeType, Boolean) -> Unit =
        { attribute, type, isPartner ->
            model.mutableEditProfileVisual.update { data ->
                data?.let {
                    if (isPartner) it.copy(partnersAttributes = it.partnersAttributes.withAttribute(attribute, type))
                    else it.copy(myAttributes = it.myAttributes.withAttribute(attribute, type))
                }
            }
        }

    // A trailing "cm" is stripped before conversion, so "180cm" reaches toMetric as "180". A null
    // result from toMetric is stored as an empty height.
    val onLocationSelected: (String, Boolean) -> Unit = { number, isPartner ->
        val num = LocationUnits.toMetric(number.removeSuffix("cm"), true) ?: ""
        model.mutableEditProfileVisual.update { data ->
            data?.let {
                if (isPartner) it.copy(partnersAttributes = it.partnersAttributes.copy(height = num))
                else it.copy(myAttributes = it.myAttributes.copy(height = num))
            }
        }
    }

    // The length error is set for text shorter than two characters: "" and "a" are flagged, "ab"
    // is not. The remaining count comes from the shared textLengthValidator.
    val onAboutTextChanged: (String) -> Unit = { text ->
        model.mutableEditProfileVisual.update {
            it?.copy(
                aboutText = text,
                aboutTextLengthError = text.length < 2,
                aboutTextRemainingChars = model.textLengthValidator.getRemainingCharacters(text)
            )
        }
    }

    // Uses the same two-character rule and the same validator as the about text, but applies them
    // to the expectations fields.
    val onFenbeRenTextChanged: (String) -> Unit = { text ->
        model.mutableEditProfileVisual.update {
            it?.copy(
                expectationsText = text,
                expectationsTextLengthError = text.length < 2,
                expectationsTextRemainingChars = model.textLengthValidator.getRemainingCharacters(text)
            )
        }
    }

    // Arguments are positional, so their order must match EditProfileScreen's parameter order. Two
    // callbacks of the same function type in the wrong order would still compile.
    EditProfileScreen(
        state,
        isBusy,
        aboutText,
        onBack,
        onLookingForChanged,
        onSave,
        onEditMemberProfile,
        onCancel,
        onBackAction,
        onInterestedInToggled,
        onBirthdaySelected,
        onLanguagesSelected,
        onSexualOrientationSelected,
        onAttributeSelected,
        onLocationSelected,
        onAboutTextChanged,
        onFenbeRenTextChanged
    )
}

// A concrete attribute sets its own field; a DefaultAttributeEnum clears the field of the given type.
private fun ProfileAttributes2.withAttribute(
    attribute: ProfileAttribute,
    type: ProfileAttributeType
): ProfileAttributes2 =
    when (attribute) {
        is BodyType -> copy(bodyType = attribute)
        is HairColor -> copy(hairColor = attribute)
        is EyeColor -> copy(eyeColor = attribute)
        is Ethnicity -> copy(ethnicity = attribute)
        is RelationshipStatus -> copy(relationshipStatus = attribute)
        is Zodiac -> copy(zodiac = attribute)
        is DefaultAttributeEnum -> when (type) {
            // A default value carries no field of its own, so the type decides which field to
            // clear. Any type outside these six returns the attributes unchanged.
            ProfileAttributeType.BODY_TYPE -> copy(bodyType = null)
            ProfileAttributeType.HAIR_COLOR -> copy(hairColor = null)
            ProfileAttributeType.EYE_COLOR -> copy(eyeColor = null)
            ProfileAttributeType.ETHNICITY -> copy(ethnicity = null)
            ProfileAttributeType.RELATIONSHIP_STATUS -> copy(relationshipStatus = null)
            ProfileAttributeType.ZODIAC -> copy(zodiac = null)
            else -> this
        }
        else -> this
    }
