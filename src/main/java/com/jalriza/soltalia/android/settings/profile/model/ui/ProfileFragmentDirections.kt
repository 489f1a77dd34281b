/*
 * Builds the one navigation action from the profile screen to profile editing; callers reach it
 * through the companion, since the private constructor allows no instances.
 */
package com.jalriza.soltalia.android.settings.profile.model.ui

import androidx.navigation.NavDirections
import com.jalriza.soltalia.android.settings.editProfile.model.ui.EditProfileSection

/**
 * The profile destination's actions, in the form Safe Args generates them.
 */
class ProfileFragmentDirections private constructor() {
    companion object {
        /**
         * With no argument, the edit screen opens at the LOOKING_FOR section. Otherwise
         * ActionProfileFragmentToEditProfile carries the section the caller chose.
         */
        fun actionProfileFragmentToEditProfile(
            section: EditProfileSection = EditProfileSection.LOOKING_FOR
        ): NavDirections = ActionProfileFragmentToEditProfile(section)
    }
}
