/*
 * Holds the whole edit-profile screen state as one immutable value: name, image, gender, the
 * looking-for, preference, location and interest sections, two free texts with their limits and
 * review status, the unit system, and separate attribute sets for the user and a partner. Every
 * field has a default, so EditProfileVisual() is a blank state and changes go through copy.
 */
package com.jalriza.soltalia.android.settings.editProfile.model.ui

import androidx.annotation.StringRes
import com.openrelationship.main.R
import soltalia.android.ui.data.profile.Gender
import soltalia.android.ui.data.profile.ProfileTextStatus

/**
 * The length-error flags and remaining-character counts are stored, not derived from the texts, so
 * a copy that changes a text must update them too.
 */
data class EditProfileVisual(
    val username: String = "",
    val userImage: String = "",
    val gender: Gender = Gender.COUPLE,
    val lookingFor: LookingForVisual = LookingForVisual(),
    val sexualPreference: SexualPreferenceVisual = SexualPreferenceVisual(),
    val location: LocationVisual = LocationVisual(),
    val interestedIn: List<InterestedInVisual> = listOf(),
    val aboutText: String = "",
    val aboutTextLengthError: Boolean = false,
    val expectationsTextLengthError: Boolean = false,
    val expectationsText: String = "",
    val aboutTextRemainingChars: Int = 0,
    val expectationsTextRemainingChars: Int = 0,
    val aboutStatus: ProfileTextStatus = ProfileTextStatus.APPROVED,
    val expectationsStatus: ProfileTextStatus = ProfileTextStatus.APPROVED,
    val isMetricsSystem: Boolean = true,
    /** String resource for the partner sexual preference section title. */
    @StringRes val sexualPreferenceTitleRes: Int = R.string.edit_profile_sexual_preference_couple,
    /** String resource for the current user's sexual preference title. */
    @StringRes val userSexualPreferenceTitleRes: Int = R.string.edit_profile_my_sexual_preference_woman,
    val myAttributes: ProfileAttributes = ProfileAttributes(),
    val partnersAttributes: ProfileAttributes = ProfileAttributes(),
) {
    /** The looking-for section, as the screen names it. */
    val lookingForVisual: LookingForVisual get() = lookingFor
}
