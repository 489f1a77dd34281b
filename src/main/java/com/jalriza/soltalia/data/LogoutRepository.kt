/*
 * Ends a session on the server and on the device. logout optionally calls LogoutService with the
 * stored access token, then cancels notifications, runs clearSession and disconnects both pusher
 * connections. clearSession clears the database, preferences, deep-link and user state and the
 * match cache, then posts a LogoutEvent. clearSession removes the access token, so logout reads
 * the token before calling it.
 */
package com.jalriza.soltalia.data

import com.jalriza.soltalia.android.registration.logout.LogoutService
import com.jalriza.soltalia.android.taldelia.model.local.TaldeLiaLocalDataSource
import com.jalriza.soltalia.database.Database
import com.talvilio.android.deeplinks.DeepLinkExtractor
import com.talvilio.android.pushnotifications.NotificationsLab
import com.talvilio.data.user.data.UserDataRepository
import com.openrelationship.main.R
import soltalia.android.architecture.extensions.fold
import soltalia.android.architecture.helpers.PreferencesHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import events.DeviceInfoProvider
import events.LogoutEvent
import notificationsettings.NotificationSettingsSource
import app.garvanix.presence.ChatRepositoryCache
import analytics.Analytics
import logging.AppLogger

class LogoutRepository(
    private val logoutService: LogoutService,
    private val preferences: PreferencesHelper,
    private val matchCache: TaldeLiaLocalDataSource,
    private val userDataRepository: UserDataRepository,
    private val pusherHolder: NotificationSettingsSource,
    private val eventBus: DeviceInfoProvider,
    private val analytics: Analytics,
    private val notificationsLab: NotificationsLab,
    private val pusherChannel: ChatRepositoryCache,
    private val database: Database,
    private val deepLinkExtractor: DeepLinkExtractor
) {

    /**
     * The server is contacted only when logout is true, and emptySession is sent as 1 or 0, so
     * logout(true, false) sends the token with 0.
     */
    suspend fun logout(logout: Boolean, emptySession: Boolean) {
        runCatching {
            // If this reset throws, the server call is skipped, but the local cleanup below still
            // runs.
            analytics.tracker.reset()
            if (logout)
                logoutService.logout(preferences.accessToken, if (emptySession) 1 else 0)
        }.fold {
            // Failures are ignored; the local session is cleared regardless
        }
        notificationsLab.notificationManagerCompat.cancelAll()
        clearSession()
        pusherHolder.pusher?.disconnect()
        pusherChannel.pusher?.unsubscribe(pusherChannel.channelName)
        pusherChannel.pusher?.disconnect()
    }

    fun clearSession() {
        // The launch is not awaited, so the resets below can finish before the tables are empty.
        CoroutineScope(Dispatchers.IO).launch {
            database.clearAllTables()
        }
        preferences.isZodiacOverlayShown = false
        preferences.selectedMembersViewOption = PreferencesHelper.MembersViewOption.NONE
        deepLinkExtractor.pendingDestination = null
        deepLinkExtractor.destinationFlow.value = null
        userDataRepository.currentUser.value = null
        AppLogger.log("clear session()")
        preferences.removeEntry(R.string.pref_key_access_token)
        preferences.removeEntry(R.string.pref_key_selected_members_view_option)
        preferences.removeEntry(R.string.pref_key_chat_match_overlay_date)
        matchCache.clear()
        // This is posted last, after the state above has been reset.
        eventBus.post(LogoutEvent(0))
    }
}
