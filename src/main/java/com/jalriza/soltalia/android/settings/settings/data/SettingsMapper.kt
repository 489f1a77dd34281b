package com.jalriza.soltalia.android.settings.settings.data

import com.jalriza.soltalia.android.settings.settings.model.network.response.Settings
import app.notifications2.EmailNotificationSettings
import app.notifications2.SettingsData
import app.notifications2.SettingsResult
import app.database.mapping.ProfileMapper
import mapping.toDatabaseUserProfile
import com.jalriza.soltalia.android.settings.settings.model.ui.SettingsVisual
import com.jalriza.soltalia.android.settings.settings.model.ui.compose.EmailNotificationSettingsData
import com.jalriza.soltalia.android.settings.settings.model.ui.compose.EmailNotificationsSettingsEnum
import com.openrelationship.main.R
import soltalia.android.architecture.helpers.ResourceHelper

class SettingsMapper constructor(
    private val profileMapper: ProfileMapper,
    val content: ResourceHelper,
) {

    /**
     * The user id comes from the response profile. That same profile goes through profileMapper
     * and then toDatabaseUserProfile to get its stored form. The six e-mail flags are passed by
     * position, so their order here must match the parameter order of EmailNotificationSettings.
     * Because all six are Boolean, swapping two lines would still compile and would silently swap
     * two preferences.
     */
    fun toDomain(settings: Settings): SettingsResult {
        return SettingsResult(
            uid = settings.profile.userId,
            settings = SettingsData(
                profile = profileMapper.fromProfile(settings.profile).toDatabaseUserProfile(),
                emailNotifications = EmailNotificationSettings(
                    settings.emailNotifications.receiveAllEmails,
                    settings.emailNotifications.receiveMatch,
                    settings.emailNotifications.receiveMessage,
                    settings.emailNotifications.receiveFavorite,
                    settings.emailNotifications.receivePhotoRequest,
                    settings.emailNotifications.receivePhotoShared
                ),
                pendingUsername = settings.pendingUsername
            )
        )
    }

    /** What the account-settings screen shows of the stored settings. */
    fun map(settings: SettingsResult): SettingsVisual {
        val data = settings.settings
        // pendingUsername is passed through unchanged, so a null from the response stays null on
        // screen. username and email both come from the stored profile.
        return SettingsVisual(
            username = data.profile.username,
            pendingUsername = data.pendingUsername,
            email = data.profile.email,
            stopSendingEnabled = data.emailNotifications.receiveAllEmails,
            buildVersion = BUILD_VERSION,
        )
    }

    /** One check box per e-mail category, in the order the screen lists them. */
    fun mapEmailNotifications(settings: SettingsResult): List<EmailNotificationSettingsData> {
        // receiveAllEmails has no box in this list, because map exposes it as stopSendingEnabled.
        // Each entry pairs the enum for its category with a label resource and the stored value.
        // For example, a stored receiveMessage of true gives a NEW_MESSAGE entry that is checked.
        val emails = settings.settings.emailNotifications
        return listOf(
            EmailNotificationSettingsData(EmailNotificationsSettingsEnum.NEW_MESSAGE, R.string.profile_settings_notifications_private_message, emails.receiveMessage),
            EmailNotificationSettingsData(EmailNotificationsSettingsEnum.MATCH, R.string.profile_settings_notifications_matches, emails.receiveMatch),
            EmailNotificationSettingsData(EmailNotificationsSettingsEnum.PHOTO_SHARED, R.string.profile_settings_notifications_photos_shared, emails.receivePhotoShared),
            EmailNotificationSettingsData(EmailNotificationsSettingsEnum.PHOTO_REQUEST, R.string.profile_settings_notifications_photo_requests, emails.receivePhotoRequest),
            EmailNotificationSettingsData(EmailNotificationsSettingsEnum.FAVORITE, R.string.profile_settings_notifications_favourites, emails.receiveFavorite),
        )
    }

    private companion object {
        /** The version the settings screen's collector names. */
        const val BUILD_VERSION = "0.9.26"
    }
}
