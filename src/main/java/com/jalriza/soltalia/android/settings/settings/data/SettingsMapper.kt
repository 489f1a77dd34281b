package com.jalriza.soltalia.android.settings.settings.data

import com.jalriza.soltalia.android.settings.settings.model.network.response.Settings
import app.notifications2.EmailNotificationSettings
import app.notifications2.SettingsData
import app.notifications2.SettingsResult
import app.database.mapping.ProfileMapper
import mapping.toDatabaseUserProfile

class SettingsMapper constructor(
    private val profileMapper: ProfileMapper
) {

    /**
     * This mapping assumes the response always carries a profile and email settings, which the
     * parser guarantees by applying defaults when the keys are absent.
     */
    fun toDomain(settings: Settings): SettingsResult {
        return SettingsResult(
            userId = settings.profile.userId,
            settings = SettingsData(
                profile = profileMapper.fromProfile(settings.profile).toDatabaseUserProfile(),
                emailNotifications = EmailNotificationSettings(
                    receiveAllEmails = settings.emailNotifications.receiveAllEmails,
                    receiveMatch = settings.emailNotifications.receiveMatch,
                    receiveMessage = settings.emailNotifications.receiveMessage,
                    receiveFavorite = settings.emailNotifications.receiveFavorite,
                    receivePhotoRequest = settings.emailNotifications.receivePhotoRequest,
                    receivePhotoShared = settings.emailNotifications.receivePhotoShared
                ),
                pendingUsername = settings.pendingUsername
            )
        )
    }

}
