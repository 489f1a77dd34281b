/*
 * Turns callback calls into a coroutine stream: each type passed to onNotificationType is pushed
 * into one shared flow, and that same flow is handed to every caller of notificationFlow.
 */
package com.jalriza.soltalia.android.notifications.data

import com.jalriza.soltalia.android.notifications.model.network.response.NotificationType
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class NotificationEventBus : NotificationFlowSource, NotificationTypeCallback {
    private val events = MutableSharedFlow<NotificationType>(extraBufferCapacity = 1)
    private val flow = events.asSharedFlow()
    override fun notificationFlow(): SharedFlow<NotificationType> {
        return flow
    }

    override fun onNotificationType(result: NotificationType) {
        // tryEmit never suspends. There is no replay, so a value sent while nothing is collecting
        // is lost. If a collector has not yet taken the single buffered value, tryEmit returns
        // false and this value is dropped.
        events.tryEmit(result)
    }

}
