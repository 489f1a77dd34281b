/*
 * Exercises the app's realtime client end to end against the local backend and its realtime
 * server. Each test signs anna in, subscribes through a Koin-provided source or a launched
 * `MainActivity`, and waits until the server counts a subscriber. It then triggers a server-side
 * event and waits up to ten seconds for the app's reaction: a logout navigation, a cleared token
 * or an update event. The last test checks that subscribing to another member's channel never
 * reaches the server.
 */
package chat2

import app.garvanix.presence.ChatRepositoryCache
import backend.Backend
import backend.Call
import com.jalriza.soltalia.MainActivity
import okhttp3.OkHttpClient
import okhttp3.Request
import com.jalriza.soltalia.AppHarness
import backend.ChatRoutes
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import navigation.NavigationController
import notificationsettings.NotificationSettingsSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import soltalia.android.ui.navigation.NavigationAction

/**
 * The app's realtime client (pusherModule, as the Application's Koin starts it) against the
 * backend's channel auth and the realtime replacement server.
 */
@RunWith(RobolectricTestRunner::class)
class RealtimeChannelsTest {

    /**
     * Resolved on each access because the global Koin is the one the test Application started for
     * the current test.
     */
    private val koin get() = GlobalContext.get()
    /**
     * Anna's member id, used to build her channel names and to look her up in the backend state.
     */
    private val anna = 1

    @Before
    fun signIn() {
        AppHarness.startBackend()
        AppHarness.signIn("anna")
    }

    /**
     * Polls every 20 ms for up to ten seconds until the realtime server sees a subscriber on the
     * channel. It then requires exactly one, so a duplicate subscription also fails.
     */
    private fun awaitSubscribed(channel: String) {
        val end = System.currentTimeMillis() + 10_000
        while (ChatRoutes.realtime.subscriberCount(channel) == 0 && System.currentTimeMillis() < end) Thread.sleep(20)
        assertEquals(1, ChatRoutes.realtime.subscriberCount(channel))
    }

    @Test
    fun logoutPublishedOnTheLogoutChannelLogsTheAppOut(): Unit = runBlocking {
        // Subscribing goes through the backend's channel auth, then to the realtime server, so the
        // polling below is what confirms both steps succeeded.
        koin.get<ChatRepositoryCache>().subscribe(anna)
        awaitSubscribed("presence-logout_$anna")

        ChatRoutes.logoutEverywhere(anna)

        // The first navigation action emitted after the server-side logout must be a Logout. If
        // nothing arrives within ten seconds, the timeout fails the test.
        val action = withTimeout(10_000) { koin.get<NavigationController>().navigationActions.first() }
        assertTrue(action.action is NavigationAction.Action.Logout)
    }

    /** J117: a log-out from all devices on another device signs the running app out. */
    @Test
    fun aLogoutFromAllDevicesSignsTheRunningAppOut() {
        AppHarness.launchMain<MainActivity>().also { AppHarness.idle(40) }
        awaitSubscribed("presence-logout_$anna")
        // A second token for the same member stands for another signed-in device, whose request
        // triggers the logout.
        val otherDevice = Backend.state.issueToken(Backend.state.member(anna)!!)
        val request = Request.Builder().url(Backend.baseUrl + "logout?log_out_from_all_devices=1").header(Call.TOKEN_HEADER, otherDevice).build()
        OkHttpClient().newCall(request).execute().close()
        val end = System.currentTimeMillis() + 10_000
        // The app clears its stored token asynchronously, so the main looper is pumped one round
        // at a time until the token is empty or ten seconds pass.
        while (AppHarness.preferences.accessToken.isNotEmpty() && System.currentTimeMillis() < end) AppHarness.idle(1)
        assertEquals("", AppHarness.preferences.accessToken)
    }

    @Test
    fun aMessageToTheUserSignalsACounterUpdate(): Unit = runBlocking {
        val notifier = koin.get<NotificationSettingsSource>()
        notifier.subscribe(anna)
        awaitSubscribed("presence-notifications_$anna")

        // Member 2 sends anna a message, which should make the server publish on her notifications
        // channel.
        ChatRoutes.send(Backend.state.member(2)!!, Backend.state.member(anna)!!, "hi")

        withTimeout(10_000) { notifier.updateEvents.first() }
        // Closes the notifier's realtime connection once the event has arrived.
        notifier.pusher!!.disconnect()
    }

    @Test
    fun channelAuthIsRefusedForAnotherMembersChannel() {
        // Anna's token may not join ben's channel: the server never sees a subscription.
        koin.get<ChatRepositoryCache>().subscribe(2)
        // A refused auth produces no signal to wait on, so the test sleeps a fixed second before
        // expecting zero subscribers.
        Thread.sleep(1_000)
        assertEquals(0, ChatRoutes.realtime.subscriberCount("presence-logout_2"))
    }
}
