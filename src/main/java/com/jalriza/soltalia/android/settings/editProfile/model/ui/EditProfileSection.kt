package com.jalriza.soltalia.android.settings.editProfile.model.ui

/**
 * Sections of the edit screen; LOOKING_FOR is the default when no section is passed in navigation.
 */
enum class EditProfileSection {
    LOOKING_FOR, SEXUAL_PREFERENCE, PROFILE_INFO, INTERESTED_IN, PROFILE_TEXTS, LOCATION
}
