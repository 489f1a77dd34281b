/*
 * Hands FCM messages straight to FcmService's onMessageReceived and onNewToken, and checks what
 * reaches the system NotificationManager and the in-process backend. Each test signs a member in
 * and launches MainActivity before pushing, so the service runs with a stored session.
 * Notifications appear asynchronously, so await polls the active list until a match shows or ten
 * seconds pass. Reply, tap and logout are then driven through the PendingIntents and navigation
 * actions the app registers, and their effects are read back from ChatRoutes and AuthRoutes.
 */
package com.talvilio.android.fcm

import android.Manifest
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.app.RemoteInput
import android.content.Intent
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import backend.AuthRoutes
import backend.Backend
import backend.ChatRoutes
import com.google.firebase.messaging.RemoteMessage
import com.jalriza.soltalia.AppHarness
import com.jalriza.soltalia.MainActivity
import com.openrelationship.main.R
import navigation.NavigationDispatcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import soltalia.android.ui.navigation.NavigationAction

/** J111–J113: pushes handed to the app's messaging service as FCM would, with anna signed in. */
@RunWith(RobolectricTestRunner::class)
class PushNotificationsTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * A getter, so each use asks the current application for the service instead of holding one
     * instance.
     */
    private val notifications get() = app.getSystemService(NotificationManager::class.java)!!

    private fun signedIn(): ActivityScenario<MainActivity> {
        AppHarness.startBackend()
        AppHarness.signIn("anna")
        return AppHarness.launchMain<MainActivity>().also { AppHarness.idle(40) }
    }

    /**
     * The data map carries the sender's backend id, username, an empty thumbnail, the text and
     * notification_type; from must name a member the backend knows, or the !! fails.
     */
    private fun push(type: String, from: String, message: String = "") =
        Robolectric.setupService(FcmService::class.java).onMessageReceived(
            RemoteMessage.Builder("app@fcm.googleapis.com").setData(
                mapOf(
                    "member_id" to Backend.state.member(from)!!.id.toString(), "member_username" to from,
                    "member_thumbnail" to "", "message" to message, "notification_type" to type,
                )
            ).build()
        )

    /**
     * Re-evaluates what after each idle(2) until it yields a notification or the ten-second
     * deadline passes; the final what()!! turns a timeout into a test failure. For example, a
     * notification posted after three polls is returned on the fourth evaluation.
     */
    private fun await(what: () -> Notification?): Notification {
        val end = System.currentTimeMillis() + 10_000
        while (what() == null && System.currentTimeMillis() < end) AppHarness.idle(2)
        return what()!!
    }

    private fun lastMessage(n: Notification) =
        NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(n)!!.messages.last()

    @Test
    fun aChatPushShowsInTheChatChannelAndItsInlineReplyIsSent() {
        signedIn()
        val ben = Backend.state.member("ben")!!
        push("newMessage", "ben", "Hi anna")
        // Chat notifications are found by the sender's member id, used as the notification id.
        val shown = await { notifications.activeNotifications.firstOrNull { it.id == ben.id }?.notification }
        assertEquals(app.getString(R.string.chat_channel_id), shown.channelId)
        assertNotNull(notifications.getNotificationChannel(shown.channelId))
        assertEquals("Hi anna", lastMessage(shown).text)

        // The reply action's broadcast, with the text the system's inline input adds.
        val reply = shown.actions.single()
        // addResultsToIntent stores the typed text under the reply action's RemoteInput, keyed by
        // pn_reply_retriever_key, just as the system's inline reply field would.
        val input = Intent().also {
            RemoteInput.addResultsToIntent(reply.remoteInputs, it, Bundle().apply {
                putCharSequence(app.getString(R.string.pn_reply_retriever_key), "Hello ben")
            })
        }
        reply.actionIntent.send(app, 0, input)
        // The takeIf waits for the notification to be posted again with the reply as its last
        // message, not merely for it to exist.
        val replied = await {
            notifications.activeNotifications.firstOrNull { it.id == ben.id }?.notification
                ?.takeIf { lastMessage(it).text == "Hello ben" }
        }
        assertEquals("anna", lastMessage(replied).person!!.name)
        val sent = ChatRoutes.messages.last()
        assertEquals(Triple(Backend.state.member("anna")!!.id, ben.id, "Hello ben"), Triple(sent.sender, sent.receiver, sent.body))
    }

    @Test
    fun tappingAFavoritePushOpensThatMembersProfile() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val scenario = signedIn()
        push("addedToFavorite", "ben")
        // Favorite pushes are found by a tag equal to the sender's username.
        val shown = await { notifications.activeNotifications.firstOrNull { it.tag == "ben" }?.notification }

        shown.contentIntent.send()
        // Robolectric records the started activity instead of opening it, so its intent is
        // launched again on a fresh MainActivity after the first is closed.
        val tap = shadowOf(app).nextStartedActivity
        scenario.close()
        AppHarness.launch<MainActivity>(tap).also { AppHarness.idle(40) }.onActivity {
            assertEquals(R.id.memberProfileFragment, it.navController.currentDestination?.id)
            assertEquals("ben", it.navController.currentBackStackEntry?.arguments?.getString("username"))
        }
    }

    @Test
    fun aNewTokenIsRegisteredAtTheStartAndDeletedOnLogout() {
        AppHarness.startBackend()
        // The token arrives before anyone signs in; the check after sign-in shows it is registered
        // against the member once a session exists.
        Robolectric.setupService(FcmService::class.java).onNewToken("device-1")
        signedIn()
        assertEquals(Backend.state.member("anna")!!.id, AuthRoutes.devices["device-1"])

        // Logging out through the navigation dispatcher, as the app does, must remove the device
        // entry from the backend.
        GlobalContext.get().get<NavigationDispatcher>().navigate(NavigationAction(NavigationAction.Action.Logout()))
        AppHarness.idle(40)
        assertFalse(AuthRoutes.devices.containsKey("device-1"))
    }
}
