/*
 * Loads photo-related notifications page by page from NotificationApi and stores them through
 * ZensaZaNotificationDao; it also sends delete and update calls. page and totalCount are shared
 * state. Each fetch advances page, and refresh resets it and refetches everything loaded so far in
 * one request. fetchNotifications either inserts (cacheData true) or replaces the stored rows.
 */
package com.jalriza.soltalia.android.notifications.photos.data

import com.jalriza.soltalia.android.notifications.mapping.toPhotoNotificationEntities
import com.jalriza.soltalia.android.database.data.notifications.zensaZaNotifications.ZensaZaNotificationDao
import com.jalriza.soltalia.android.notifications.model.network.response.NotificationType
import com.talvilio.android.counter.data.CounterRepository
import soltalia.android.architecture.extensions.fold
import soltalia.android.architecture.extensions.toUnit
import app.notifications.NotificationApi

class PhotoNotificationsRepository(
    private val api: NotificationApi,
    private val counterRepository: CounterRepository,
    val notificationDao: ZensaZaNotificationDao
) {
    var page = 1
    private var pageSize = 50
    var totalCount = 0

    suspend fun fetchNotifications(cacheData: Boolean) {
        runCatching {
            // Exceptions from the API or DAO are captured by runCatching. page only advances after
            // the request returns, so a failed call leaves the same page to be fetched next.
            val notifications = api.getNotifications(
                    page = page,
                    perPage = pageSize,
                    types = listOf(
                            NotificationType.PHOTOS_UNLOCKED.queryParam,
                            NotificationType.PHOTOS_LOCKED.queryParam,
                            NotificationType.PHOTO_REQUEST.queryParam
                    )
            ).response

            page += 1
            totalCount = notifications?.pageCount ?: 0
            val notificationsList = notifications?.currentItems?.toPhotoNotificationEntities()
                    ?: return@runCatching null
            if (cacheData) notificationDao.insertNotifications(notificationsList)
            else notificationDao.replaceNotifications(notificationsList)
        }.toUnit()
    }

    suspend fun deleteNotification(notificationId: List<String>): Boolean =
            runCatching {
                api.deleteNotifications(notificationId)
                true
            }.fold { false }

    suspend fun refresh() {
        totalCount = 0
        // With page 4 after three fetches, pageSize becomes 150, so one request reloads those
        // rows; page 1 or below keeps 50. Later fetches keep size 150.
        pageSize = 50 * (page - 1).coerceAtLeast(1)
        page = 1
        // Passing false sends the fetched items to replaceNotifications, not insertNotifications.
        fetchNotifications(false)
    }

    suspend fun updateNotification(notificationId: List<String>): Boolean =
            runCatching {
                api.updateNotifications(notificationId)
                // The counters are refreshed only after the update call returns without throwing.
                counterRepository.getAndUpdateCounts()
                true
            }.fold { false }
}
