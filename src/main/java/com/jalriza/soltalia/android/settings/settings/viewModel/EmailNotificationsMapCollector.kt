/*
 * Turns each Settings value into a SettingsVisual2 for the downstream collector, and first writes
 * the five email notification toggles into the view model's emailNotificationsFlow.
 * EmailNotificationsMapFlow creates one of these per collection. Because the view model state is
 * written before emit, the toggle list is already set when the matching visual reaches the
 * collector.
 */
package com.jalriza.soltalia.android.settings.settings.viewModel

import com.jalriza.soltalia.android.settings.settings.model.network.response.Settings
import com.jalriza.soltalia.android.settings.settings.model.ui.SettingsVisual2
import com.jalriza.soltalia.android.settings.settings.model.ui.compose.EmailNotificationSettingsData
import com.jalriza.soltalia.android.settings.settings.model.ui.compose.EmailNotificationsSettingsEnum
import com.openrelationship.main.R
import kotlinx.coroutines.flow.FlowCollector

class EmailNotificationsMapCollector<T>(
    private val collector: FlowCollector<SettingsVisual2>,
    private val model: SettingsViewModel,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A value that is not a Settings makes this cast throw ClassCastException, so T must in
        // practice be Settings.
        val settings = value as Settings
        val notifications = settings.emailNotifications
        // Replaces the whole list on every emission. Each entry pairs an enum key and a string
        // resource with the matching boolean, always in the same order from NEW_MESSAGE to
        // FAVORITE.
        model.emailNotificationsFlow.value = listOf(
            EmailNotificationSettingsData(
                EmailNotificationsSettingsEnum.NEW_MESSAGE,
                R.string.profile_settings_notifications_private_message,
                notifications.newMessage
            ),
            EmailNotificationSettingsData(
                EmailNotificationsSettingsEnum.MATCH,
                R.string.profile_settings_notifications_matches,
                notifications.match
            ),
            EmailNotificationSettingsData(
                EmailNotificationsSettingsEnum.PHOTO_SHARED,
                R.string.profile_settings_notifications_photos_shared,
                notifications.photoShared
            ),
            EmailNotificationSettingsData(
                EmailNotificationsSettingsEnum.PHOTO_REQUEST,
                R.string.profile_settings_notifications_photo_requests,
                notifications.photoRequest
            ),
            EmailNotificationSettingsData(
                EmailNotificationsSettingsEnum.FAVORITE,
                R.string.profile_settings_notifications_favourites,
                notifications.favorite
            ),
        )

        val profile = settings.profile
        // A null preferences object makes visibility null, and null != 1 is true, so the last flag
        // is true. A visibility of 1 gives false, and any other number gives true.
        val preferences = profile.preferences
        // Couples and single profiles currently map to the same visual
        val flow = when (profile.profileType.isCouple()) {
            true -> SettingsVisual2(
                profile.username,
                settings.email,
                profile.name,
                notifications.enabled,
                "0.9.26",
                preferences?.visibility != 1
            )
            false -> SettingsVisual2(
                profile.username,
                settings.email,
                profile.name,
                notifications.enabled,
                "0.9.26",
                preferences?.visibility != 1
            )
        }
        collector.emit(flow)
    }
}
