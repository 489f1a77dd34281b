package profile

import androidx.annotation.DrawableRes

/**
 * The profile tab's icon: the avatar URL to load ([name]; empty when the user has no photo) and
 * the drawable shown instead while there is none.
 */
data class ProfileIconData(
    val name: String?,
    @DrawableRes val placeholder: Int,
)
