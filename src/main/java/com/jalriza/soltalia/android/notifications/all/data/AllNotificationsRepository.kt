/*
 * Loads notifications from the API page by page into a local store. fetchNotifications reads the
 * current page, moves page forward, stores the server's page count in totalCount, and then either
 * appends to the stored rows or replaces them. shouldPaginate compares page against that count.
 * refresh starts again from page 1, with a page size big enough for everything loaded so far.
 * markSeen and deleteNotifications send the ids to the API.
 */
package com.jalriza.soltalia.android.notifications.all.data

import com.jalriza.soltalia.android.database.data.notifications.allNotifications.AllNotificationsRepository2
import com.jalriza.soltalia.android.notifications.mapping.toAllNotificationEntities
import com.talvilio.android.counter.data.CounterRepository
import soltalia.android.architecture.extensions.fold
import soltalia.android.architecture.extensions.toUnit
import app.notifications.NotificationApi

class AllNotificationsRepository(
    val api: NotificationApi,
    val counterRepository: CounterRepository,
    val notificationsDao: AllNotificationsRepository2
) {

    var totalCount = 0
    var page = 1
    var pageSize = 50

    suspend fun fetchNotifications(append: Boolean = false) =
        runCatching {
            val paging = api.getNotificationsByType(page, pageSize, null).response
            // page moves forward only after the request returns, so a thrown failure leaves the
            // same page to fetch again.
            page++
            totalCount = paging?.pageCount ?: 0
            // If the response has no items, the stored rows are not changed.
            paging?.currentItems?.let { items ->
                val newNotifications = items.toAllNotificationEntities()

                if (append) {
                    notificationsDao.insertAll(newNotifications)
                } else {
                    notificationsDao.deleteAllAndInsert(newNotifications)
                }
            }
        }.toUnit()

    /** True while pages the server reported remain unfetched. */
    fun shouldPaginate() = page <= totalCount

    suspend fun refresh() {
        // After pages 1 to 3 have been fetched, page is 4, so pageSize becomes 150 and one fetch
        // covers them all. If nothing has been fetched yet, page is 1 and pageSize stays 50.
        pageSize = 50 * (if (page - 1 < 1) 1 else page - 1)
        totalCount = 0
        page = 1
        fetchNotifications()
    }

    suspend fun markSeen(ids: List<String>) = runCatching {
        api.updateNotifications(ids)
        // Counts are refreshed only after the update call has returned.
        counterRepository.getAndUpdateCounts()
        true
    }.fold {
        false
    }

    suspend fun deleteNotifications(ids: List<String>) = runCatching {
        api.deleteNotifications(ids)
        true
    }.fold {
        false
    }
}
