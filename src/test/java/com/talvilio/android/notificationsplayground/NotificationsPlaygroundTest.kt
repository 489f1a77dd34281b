/*
 * Opens the notifications playground through the same navigation actions the main menu dispatches,
 * presses its two buttons and waits for the resulting notifications in the system
 * NotificationManager. The POST_NOTIFICATIONS grant is applied before launch so the fragment's
 * status reads ENABLED. await polls active notifications with short idles for up to ten seconds,
 * then returns the first match, failing with NoSuchElementException if none appeared.
 */
package com.talvilio.android.notificationsplayground

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.service.notification.StatusBarNotification
import androidx.test.core.app.ApplicationProvider
import com.jalriza.soltalia.AppHarness
import com.jalriza.soltalia.MainActivity
import com.openrelationship.main.R
import com.talvilio.android.notificationsplayground.model.ui.NotificationsPlaygroundFragment
import navigation.NavigationDispatcher
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import soltalia.android.ui.navigation.NavigationAction
import soltalia.android.ui.navigation.NavigationAction.Action

/** J110: the notifications playground, opened from the main menu, fires notifications as pushes post them. */
@RunWith(RobolectricTestRunner::class)
class NotificationsPlaygroundTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    private fun await(what: (StatusBarNotification) -> Boolean): StatusBarNotification {
        val notifications = app.getSystemService(NotificationManager::class.java)!!
        val end = System.currentTimeMillis() + 10_000
        while (notifications.activeNotifications.none(what) && System.currentTimeMillis() < end) AppHarness.idle(2)
        return notifications.activeNotifications.first(what)
    }

    @Test
    fun eachButtonPostsItsNotificationInItsChannel() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        AppHarness.startBackend()
        AppHarness.signIn("anna")
        val scenario = AppHarness.launchMain<MainActivity>().also { AppHarness.idle(40) }
        val navigator = GlobalContext.get().get<NavigationDispatcher>()
        // The bottom sheet is shown and the looper idled before the playground action is sent, in
        // the order a user reaches it from the main menu.
        navigator.navigate(NavigationAction(Action.ShowMainBottomSheet))
        AppHarness.idle()
        navigator.navigate(NavigationAction(Action.NavigateToNotificationsPlayground))
        AppHarness.idle()

        scenario.onActivity {
            assertEquals(R.id.notificationsPlaygroundFragment, it.navController.currentDestination?.id)
            // The nav host is the activity's primary navigation fragment and the playground is the
            // host's, so the binding is reached through two fragment managers.
            val host = it.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager
            val binding = (host.primaryNavigationFragment as NotificationsPlaygroundFragment).binding
            assertEquals("Notification status: ENABLED", binding.statusText.text.toString())
            binding.allowButton.performClick()
            binding.enableButton.performClick()
        }
        // The two clicks post two notifications: one is found by its tag, the other by its id, and
        // each must sit in its own channel.
        val itsAMatch = await { it.tag == "demo_user" }.notification
        assertEquals(app.getString(R.string.match_channel_id), itsAMatch.channelId)
        assertEquals(app.getString(R.string.system_notification_its_a_match_content_text), itsAMatch.extras.getString("android.text"))
        assertEquals(app.getString(R.string.chat_channel_id), await { it.id == 418650 }.notification.channelId)
    }
}
