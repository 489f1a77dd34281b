/*
 * Holds one member's display state for the overlay. The defaults describe an empty couple profile,
 * and three flags are derived from the constructor values.
 */
package com.talvilio.android.overlay.garvanix.model.ui

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.openrelationship.main.R
import soltalia.android.ui.data.profile.Gender

data class GarvaNixOverlayVisual(
    val userId: Int = 0,
    val username: String = "",
    val gender: Gender = Gender.COUPLE,
    val userPhoto: String = "",
    val userPlaceholder: Int = Gender.COUPLE.avatarRes,
    val isOnline: Boolean = false,
    @DrawableRes val privatePhotosIcon: Int = R.drawable.ic_photos_list_view_locked,
    val privatePhotos: String = "",
    val publicPhotos: String = "",
    val hasImage: Boolean = false,
    val lookingForText: String = "",
    val lookingFor: LookingForVisual = LookingForVisual(false, false, false, false),
    val age: AgeVisual = AgeVisual(),
    val orientation: OrientationVisual = OrientationVisual(),
    @ColorRes val textColor: Int = R.color.browMembersFemaleText,
    val interests: List<String> = listOf(),
    val isPrivatePhotosUnlocked: Boolean = false,
    val isMessageSent: Boolean = false,
    val isFavorite: Boolean = false,
    val sentMessage: String = "",
) {
    /**
     * True only when there is no image, private photos text is non-empty and still locked; e.g.
     * hasImage false, privatePhotos "3", unlocked false gives true.
     */
    val canUnlockPrivatePhotos: Boolean = !hasImage
            && privatePhotos.isNotEmpty()
            && !isPrivatePhotosUnlocked

    /**
     * Body properties are set at construction, so copy() recomputes them; equals and toString
     * ignore them.
     */
    val isSentNotFavorite: Boolean = isMessageSent && !isFavorite
    val isSentAndFavorite: Boolean = isMessageSent && isFavorite
}
