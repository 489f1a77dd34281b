/*
 * Carries the display state of one member cell and derives the visibility flags that the grid and
 * list cells read. Most flags hinge on hasImage: with a photo, the private photo count shows;
 * without one, orientation, info text, label and the unlock overlay take over.
 */
package com.jalriza.soltalia.android.search.browseProfiles.module.ui

import soltalia.android.ui.data.profile.Gender

data class MemberVisual(
        val id: Int,
        val name: String,
        val image: String,
        val isOnline: Boolean,
        val gender: Gender,
        val privatePhotosIconGridView: Int,
        val privatePhotosIconListView: Int,
        val privatePhotos: String,
        val publicPhotos: String,
        val matchStatus: Int,
        val isFavorite: Boolean,
        val isNewMember: Boolean,
        val isLoading: Boolean = false,
        val avatarAlpha: Float,
        val hasImage: Boolean,
        val lookingForText: String,
        val lookingFor: LookingForVisualState,
        val age: AgeVisual,
        val orientation: OrientationVisual,
        val textColor: Int,
        val askMeForPhotoGridText: Int,
        val askMeForPhotoListText: Int,
        val interests: List<String>,
        val isPrivatePhotosUnlocked: Boolean
) {
    /**
     * Body properties are fixed at construction from the constructor values and stay out of
     * equals; with an image, an all-false LookingForVisualState replaces lookingFor.
     */
    val lookingForDisplay = if (hasImage) LookingForVisualState(false, false, false, false) else lookingFor
    val unmatchedImage = MatchingStatus.UN_MATCHED.image
    val isNoImage = !hasImage
    /**
     * Example: hasImage false, privatePhotos "3" and not unlocked give true; unlocking turns it
     * false.
     */
    val showUnlockButton = !hasImage && privatePhotos.isNotEmpty() && !isPrivatePhotosUnlocked
    /**
     * Only the female line decides whether orientation shows.
     */
    val showOrientation = orientation.female.isNotEmpty() && !hasImage
    val showPrivatePhotos = privatePhotos.isNotEmpty() && hasImage

    /** The names the grid and list cells read. */
    val photoUrl get() = image
    val hasPhoto get() = hasImage
    val imageAlpha get() = avatarAlpha
    val firstTextColorRes get() = textColor
    val lookingForTitle get() = lookingForText
    val statusIconRes get() = matchStatus
    val privatePhotosCount get() = privatePhotos
    val publicPhotosCount get() = publicPhotos
    val privatePhotosIconRes get() = privatePhotosIconGridView
    val hasPrivatePhotos get() = showPrivatePhotos
    /**
     * Same checks as hasLockedPrivatePhotos but requiring unlocked, so at most one of the two is
     * true.
     */
    val hasUnlockedPrivatePhotos get() = isNoImage && privatePhotos.isNotEmpty() && isPrivatePhotosUnlocked
    val hasLockedPrivatePhotos get() = showUnlockButton
    val showFirstOrientation get() = showOrientation
    val showInfoText get() = isNoImage
    val infoTextRes get() = askMeForPhotoGridText
    val showOverlay get() = showUnlockButton
    val showLabel get() = isNoImage
    val labelRes get() = askMeForPhotoListText
    val chips get() = interests
}
