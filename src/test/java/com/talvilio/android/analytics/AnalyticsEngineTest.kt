/*
 * Signs in, takes the analytics engine from Koin, emits a null event and then a page view, and
 * polls the backend's action log for up to 10 seconds. The extra 300 ms after the first entry
 * gives any further post time to arrive, so the exact-list check also proves the null event
 * produced nothing.
 */
package com.talvilio.android.analytics

import backend.AuthRoutes
import com.jalriza.soltalia.AppHarness
import com.talvilio.android.analytics.model.AnalyticsEngine
import com.talvilio.android.analytics.model.pageView.PageViewNames
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** J119: the engine from the app's Koin graph posts its events to the backend's log-actions. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsEngineTest {

    @Test
    fun pageViewIsPostedAsJsonAndANullPayloadIsDropped() {
        AppHarness.startBackend()
        val anna = AppHarness.signIn("anna")
        val engine = GlobalContext.get().get<AnalyticsEngine>()

        // A null payload (a harmless slip of a caller) is skipped; the page view after it is sent.
        engine.emitEvent(null)
        engine.logPageView(PageViewNames.HOME, PageViewNames.INBOX)

        val end = System.currentTimeMillis() + 10_000
        while (AuthRoutes.actionLogs.isEmpty() && System.currentTimeMillis() < end) Thread.sleep(20)
        Thread.sleep(300)
        assertEquals(
            listOf(anna.id to """{"action":"page_view","ref":"home","goto":"message/inbox"}"""),
            AuthRoutes.actionLogs.toList()
        )
    }
}
