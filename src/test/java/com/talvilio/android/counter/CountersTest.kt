package com.talvilio.android.counter

import backend.Backend
import backend.ChatRoutes
import backend.NotificationRoutes
import com.jalriza.soltalia.android.signInWithClients
import com.talvilio.android.counter.data.CounterRepository
import counters.NotificationCounter
import counters.NotificationCounts
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** J118: the counters the backend derives from its state reach the app's notification counter. */
@RunWith(RobolectricTestRunner::class)
class CountersTest {

    @Test
    fun fetchedCountersArePublishedPerTab() {
        val anna = signInWithClients("anna")
        val state = Backend.state
        NotificationRoutes.favorite(state.member("ben")!!.id, anna.id)
        NotificationRoutes.visit(state.member("eva")!!.id, anna.id)
        NotificationRoutes.photoRequest(state.member("finn")!!.id, anna.id)
        ChatRoutes.send(state.member("ben")!!, anna, "Hi")

        runBlocking { GlobalContext.get().get<CounterRepository>().getAndUpdateCounts() }

        val counts = GlobalContext.get().get<NotificationCounter>().counts().value
        assertEquals(NotificationCounts(all = 3, favorites = 1, views = 1, private = 1), counts)
    }
}
