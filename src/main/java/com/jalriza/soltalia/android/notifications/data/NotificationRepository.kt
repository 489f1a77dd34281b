/*
 * Sends a status update for each notification id to the remote API, then refreshes the counters.
 * Both steps run inside runCatching, so the caller gets an operation result instead of an
 * exception.
 */
package com.jalriza.soltalia.android.notifications.data

import app.notifications.NotificationApi
import app.favorites.db.NotificationDao as AllNotificationsDao
import com.jalriza.soltalia.android.database.data.notifications.favoritesNotifications.FavoritesNotificationDao
import com.jalriza.soltalia.android.database.data.notifications.viewsNotifications.ViewsNotificationDao
import com.talvilio.android.counter.data.CounterRepository
import soltalia.android.architecture.extensions.toOperationResult

class NotificationRepository(
    private val remoteSource: NotificationApi,
    private val counterRepository: CounterRepository,
    private val allNotificationsDao: AllNotificationsDao,
    private val favoritesNotificationsDao: FavoritesNotificationDao,
    private val viewsNotificationsDao: ViewsNotificationDao
) {

    // Updates the status of every notification one by one, then refreshes the counters.
    suspend fun bulkUpdate(vararg ids: String?) =
        runCatching {
            // toSet drops duplicate ids, so the ids a, a, b produce two calls. A null id is passed
            // on to the API as it is, and an exception from any call ends the loop.
            ids.toSet().forEach {
                remoteSource.bulkUpdateStatus(it)
            }
            // This runs only after every update has succeeded; a failure in either step becomes
            // the returned result.
            counterRepository.getAndUpdateCounts()
        }.toOperationResult()
}
