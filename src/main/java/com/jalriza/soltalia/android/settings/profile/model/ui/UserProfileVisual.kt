/*
 * Immutable display model for the profile screen; every field has a default, so
 * UserProfileVisual() builds a blank profile with gender COUPLE, and title and subtitle read the
 * looking-for strings.
 */
package com.jalriza.soltalia.android.settings.profile.model.ui

import soltalia.android.ui.data.profile.Gender
import soltalia.android.ui.photoGallery.PhotoGalleryVisual

data class UserProfileVisual(
    val userId: Int = 0,
    val username: String = "",
    val gender: Gender = Gender.COUPLE,
    val photos: List<PhotoGalleryVisual> = emptyList(),
    val location: String = "",
    val lookingForTitle: String = "",
    val lookingForText: String = "",
    val interestedIn: List<String> = emptyList(),
    val aboutMeLabelText: String = "",
    val aboutMe: String = "",
    val fenbeRenLabelText: String = "",
    val fenbeRen: String = ""
) {
    /** The headline: "A <member type> looking for" followed by the member types looked for. */
    val title: String get() = lookingForTitle
    /**
     * Recomputed on every read, it always equals lookingForText.
     */
    val subtitle: String get() = lookingForText
}
