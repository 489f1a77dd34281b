/*
 * Contract for notification storage: an observable, nullable list plus bulk replace, bulk insert
 * and delete by id.
 */
package com.jalriza.soltalia.android.database.data.notifications.allNotifications

import app.favorites.entity.NotificationEntity as Notification
import kotlinx.coroutines.flow.StateFlow

interface AllNotificationsRepository2 {

    fun getNotifications(): StateFlow<List<Notification>?>

    suspend fun deleteAllAndInsert(data: ArrayList<Notification>)

    suspend fun deleteById(id: String)

    suspend fun insertAll(notifications: List<Notification>)
}
