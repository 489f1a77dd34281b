/*
 * Implements three interfaces over two flows. post pushes any event into a SharedFlow that has no
 * replay, and send rebuilds the counts from CounterStats into one StateFlow. counts and updates
 * both expose that StateFlow, whose readers get its latest value at once.
 */
package pusher

import counters.NotificationCounter
import counters.NotificationCounts
import events.DeviceInfoProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import stats.CounterStats
import stats.StatsSink

/**
 * The one realtime event hub: posted app events go out on [events], and the latest unread
 * [NotificationCounts] are kept for [counts] / [updates]; fetched counters arrive through [send].
 */
class PusherManager : DeviceInfoProvider, NotificationCounter, StatsSink {

    /**
     * tryEmit drops an event when nothing collects, or when a collector has not yet taken the
     * buffered one.
     */
    val events = MutableSharedFlow<Any>(extraBufferCapacity = 1)

    private val latestCounts = MutableStateFlow(NotificationCounts())

    override fun post(event: Any) {
        events.tryEmit(event)
    }

    override fun counts(): StateFlow<NotificationCounts> = latestCounts

    override fun updates(): Flow<NotificationCounts> = latestCounts

    /** Matches are the new connections, received matches the connection requests. */
    override fun send(stats: CounterStats) {
        val counts = NotificationCounts(
            matches = stats.totalNewConnections,
            receivedMatches = stats.totalConnectionRequests,
            favorites = stats.totalFavoritesAdded,
            views = stats.totalProfileViews,
            private = stats.totalZensaZaRequests,
        )
        // all is the sum of the five fields: 2 matches, 1 request, 3 favorites, 4 views and 0
        // private give all = 10.
        latestCounts.value = counts.copy(
            all = counts.matches + counts.receivedMatches + counts.favorites + counts.views + counts.private
        )
    }
}
