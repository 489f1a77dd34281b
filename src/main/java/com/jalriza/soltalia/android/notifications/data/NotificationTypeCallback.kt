/*
 * Accepts a single notification type. NotificationEventBus implements it by emitting the value to
 * its shared flow.
 */
package com.jalriza.soltalia.android.notifications.data

import com.jalriza.soltalia.android.notifications.model.network.response.NotificationType

interface NotificationTypeCallback {
    fun onNotificationType(result: NotificationType)
}
