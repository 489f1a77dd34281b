/*
 * The read side of the notification bus: it exposes the shared flow of notification types that
 * subscribers collect.
 */
package com.jalriza.soltalia.android.notifications.data

import kotlinx.coroutines.flow.SharedFlow
import com.jalriza.soltalia.android.notifications.model.network.response.NotificationType

interface NotificationFlowSource {
    fun notificationFlow(): SharedFlow<NotificationType>
}
