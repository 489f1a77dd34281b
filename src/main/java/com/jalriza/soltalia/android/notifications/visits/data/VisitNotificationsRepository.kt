/*
 * Pages through visit-type notifications, stores them as views-notification entities, and forwards
 * delete and update calls to the API. fetchNotifications and refresh share the page and page size,
 * and refresh rewinds them to reload everything fetched so far.
 */
package com.jalriza.soltalia.android.notifications.visits.data

import com.jalriza.soltalia.android.notifications.mapping.toViewsNotificationEntities
import com.jalriza.soltalia.android.database.data.notifications.viewsNotifications.ViewsNotificationDao
import com.jalriza.soltalia.android.notifications.model.network.response.NotificationType
import com.talvilio.android.counter.data.CounterRepository
import soltalia.android.architecture.extensions.fold
import soltalia.android.architecture.extensions.getOrNullValue
import app.notifications.NotificationApi

class VisitNotificationsRepository(
    private val api: NotificationApi,
    private val counterRepository: CounterRepository,
    private val viewedNotificationsStore: ViewsNotificationDao
) {
    var totalPages = 0
    var page = 1
    private var pageSize = 50

    suspend fun deleteNotification(ids: List<String>) =
        runCatching {
            api.deleteNotifications(ids)
            true
        }.fold {
        false
    }

    suspend fun fetchNotifications(refresh: Boolean) =
        runCatching {
            val notifications = api.getNotificationsByType(
                page,
                pageSize,
                NotificationType.VISIT.queryParam
            ).response
            // This advances only after the request returns, so a thrown error leaves the same page
            // to retry.
            page++
            totalPages = notifications?.pageCount ?: 0
            notifications?.currentItems?.let {
                val mappedViewsNotifications = it.toViewsNotificationEntities()
                when (refresh) {
                    true -> viewedNotificationsStore.insertNotifications(mappedViewsNotifications)
                    else -> viewedNotificationsStore.replaceNotifications(mappedViewsNotifications)
                }
            }
        }.getOrNullValue()

    suspend fun refresh() {
        // Reload every page fetched so far in a single request
        pageSize = (page - 1).takeIf { it >= 1 }?.times(50) ?: 50
        totalPages = 0
        page = 1
        // false selects replaceNotifications, so the reloaded batch takes the place of the stored
        // list.
        fetchNotifications(false)
    }

    suspend fun updateNotification(ids: List<String>) =
        runCatching {
            api.updateNotifications(ids)
            // Counts are refreshed only after the update call returns without throwing.
            counterRepository.getAndUpdateCounts()
            true
        }.fold {
        false
    }
}
