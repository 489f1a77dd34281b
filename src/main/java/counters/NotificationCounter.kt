/*
 * Read-only contract for the unread notification counts.
 */
package counters

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Unread notification counts: [counts] holds the latest value, [updates] emits each new one.
 */
interface NotificationCounter {
    /**
     * As a StateFlow it always holds a value, readable without suspending.
     */
    fun counts(): StateFlow<NotificationCounts>
    fun updates(): Flow<NotificationCounts>
}
