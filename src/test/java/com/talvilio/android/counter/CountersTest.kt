/*
 * Seeds the backend with a favorite, a visit, a photo request and a chat message for the signed-in
 * member, launches MainActivity, and checks both the counts published by the Koin-provided
 * NotificationCounter and the bottom-bar badge. It then waits until the app has subscribed to the
 * member's realtime notification channel before sending a second favorite, so that event arrives
 * live, and polls until the counts reflect it.
 */
package com.talvilio.android.counter

import backend.Backend
import backend.ChatRoutes
import backend.NotificationRoutes
import com.jalriza.soltalia.AppHarness
import com.jalriza.soltalia.MainActivity
import com.openrelationship.main.R
import counters.NotificationCounter
import counters.NotificationCounts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** J118: the counters the backend derives from its state, fetched at the start, badge the bottom bar; J116: and refresh live. */
@RunWith(RobolectricTestRunner::class)
class CountersTest {

    @Test
    fun fetchedCountersArePublishedPerTabAndBadgeTheNotificationsTab() {
        AppHarness.startBackend()
        val anna = AppHarness.signIn("anna")
        val state = Backend.state
        NotificationRoutes.favorite(state.member("ben")!!.id, anna.id)
        NotificationRoutes.visit(state.member("eva")!!.id, anna.id)
        NotificationRoutes.photoRequest(state.member("finn")!!.id, anna.id)
        ChatRoutes.send(state.member("ben")!!, anna, "Hi")

        AppHarness.launchMain<MainActivity>().also { AppHarness.idle(40) }.onActivity {
            val counts = GlobalContext.get().get<NotificationCounter>().counts().value
            // all is 3: the favorite, visit and photo request; the chat message is not part of
            // these counts.
            assertEquals(NotificationCounts(all = 3, favorites = 1, views = 1, private = 1), counts)
            val tabs = it.bindings.bottomNavigationView
            // The badge is found as a view tagged with the notifications tab's id inside that tab.
            assertNotNull(tabs.findViewById<android.view.View>(R.id.notifications_bottom_navigation)!!.findViewWithTag(R.id.notifications_bottom_navigation))
        }

        // J116: a favorite while the app runs reaches it over the realtime server and the counters refresh.
        val end = System.currentTimeMillis() + 10_000
        // A favorite sent before the app joins the channel would not arrive as a live event.
        while (ChatRoutes.realtime.subscriberCount("presence-notifications_${anna.id}") == 0 && System.currentTimeMillis() < end) AppHarness.idle(1)
        NotificationRoutes.favorite(state.member("gia")!!.id, anna.id)
        val counter = GlobalContext.get().get<NotificationCounter>()
        // This loop gets its own 10 s beyond the first deadline.
        while (counter.counts().value.favorites < 2 && System.currentTimeMillis() < end + 10_000) AppHarness.idle(1)
        // all goes from 3 to 4 and favorites from 1 to 2; the other counts stay the same.
        assertEquals(NotificationCounts(all = 4, favorites = 2, views = 1, private = 1), counter.counts().value)
    }
}
