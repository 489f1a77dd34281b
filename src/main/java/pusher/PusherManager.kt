package pusher

import counters.NotificationCounter
import counters.NotificationCounts
import events.DeviceInfoProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The one realtime event hub: posted app events go out on [events], and the latest unread
 * [NotificationCounts] are kept for [counts] / [updates].
 */
class PusherManager : DeviceInfoProvider, NotificationCounter {

    val events = MutableSharedFlow<Any>(extraBufferCapacity = 1)

    private val latestCounts = MutableStateFlow(NotificationCounts())

    override fun post(event: Any) {
        events.tryEmit(event)
    }

    override fun counts(): StateFlow<NotificationCounts> = latestCounts

    override fun updates(): Flow<NotificationCounts> = latestCounts
}
