/*
 * Pages favorite-type notifications from the notification API into the local DAO, and marks or
 * deletes notifications by id. refresh resets the shared page, pageSize and totalCount and fetches
 * again, so its result depends on how far earlier fetches advanced page. Marking notifications
 * also refreshes the counter repository's counts.
 */
package com.jalriza.soltalia.android.notifications.favorites.data

import com.jalriza.soltalia.android.database.data.notifications.favoritesNotifications.FavoritesNotificationDao
import com.jalriza.soltalia.android.notifications.mapping.toNotificationEntities
import com.jalriza.soltalia.android.notifications.model.network.response.NotificationType
import com.talvilio.android.counter.data.CounterRepository
import soltalia.android.architecture.extensions.fold
import soltalia.android.architecture.extensions.getOrNullValue
import app.notifications.NotificationApi

class FavoriteNotificationsRepository(
    private val api: NotificationApi,
    private val counter: CounterRepository,
    val dao: FavoritesNotificationDao,
) {
    var page = 1
    var pageSize = 50
    var totalCount = 0

    /**
     * After three fetches page is 4, so pageSize becomes 150 and one request reloads them all; at
     * page 1 or 2 it stays 50.
     */
    suspend fun refresh() {
        // Reload all pages fetched so far as one single page
        pageSize = 50 * (if (page - 1 < 1) 1 else page - 1)
        totalCount = 0
        page = 1
        // Takes the replace path, and leaves page at 2 with the enlarged pageSize for later
        // fetches.
        fetchNotifications(isRefreshing = false)
    }

    suspend fun fetchNotifications(isRefreshing: Boolean) = runCatching {
        val response = api.getNotificationsByType(
            page,
            pageSize,
            NotificationType.FAVORITE.queryParam,
        ).response
        page++
        totalCount = response?.pageCount ?: 0
        val notifications = response?.currentItems?.toNotificationEntities() ?: return@runCatching null
        if (isRefreshing) {
            dao.insertNotifications(notifications)
        } else {
            dao.replaceNotifications(notifications)
        }
    }.getOrNullValue()

    suspend fun updateNotification(notificationIds: List<String>) = runCatching {
        api.updateNotifications(notificationIds)
        // Runs only after the update call returns, so counts are re-read once the server has
        // applied the change.
        counter.getAndUpdateCounts()
        true
    }.fold { false }

    suspend fun deleteNotification(notificationIds: List<String>) = runCatching {
        api.deleteNotifications(notificationIds)
        true
    }.fold { false }
}
