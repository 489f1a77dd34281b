/*
 * Pages through match-type notifications from NotificationApi into MatchReceivedNotificationDao.
 * The page and totalCount fields persist between fetchNotifications calls, so each call asks for
 * the page after the last one it received. deleteNotification sends ids to the same API and
 * reports the outcome as a Boolean.
 */
package com.jalriza.soltalia.android.notifications.matches.data

import app.notifications.NotificationApi
import com.jalriza.soltalia.android.database.data.notifications.matchReceivedNotifications.MatchReceivedNotificationDao
import com.jalriza.soltalia.android.notifications.model.network.response.NotificationType
import com.talvilio.android.counter.data.CounterRepository
import com.jalriza.soltalia.android.notifications.mapping.toMatchReceivedEntities
import soltalia.android.architecture.extensions.fold
import soltalia.android.architecture.extensions.getOrNullValue

class MatchReceivedNotificationsRepository(private val api: NotificationApi, repository: CounterRepository, val dataSource: MatchReceivedNotificationDao){
    /**
     * The next page to request. It starts at 1, so the first call fetches page 1 and the second
     * call fetches page 2.
     */
    var page = 1
    var pageSize = 50
    /**
     * Holds the response's pageCount, or 0 when the wrapper is missing.
     */
    var totalCount = 0

    suspend fun deleteNotification(ids: List<String>): Boolean {
        return kotlin.runCatching {
            api.deleteNotifications(ids)
            true
        }.fold { false }
    }

    suspend fun fetchNotifications(forceFetch: Boolean): Unit? {
        return runCatching<Unit?> {
            api.getNotificationsByType(page, pageSize, NotificationType.MATCH.queryParam)
                .also { response ->
                    val wrapper = response.response
                    // The page advances before the items are checked, so a response without items
                    // still moves on to the next page.
                    page++
                    totalCount = wrapper?.pageCount ?: 0
                    // When there are no items, the block returns null and the DAO is left
                    // untouched.
                    val items = wrapper?.currentItems?.toMatchReceivedEntities() ?: return@runCatching null
                    // When forceFetch is true the items are inserted; when it is false they go to
                    // replaceNotifications.
                    if (forceFetch) {
                        dataSource.insertNotifications(ArrayList(items))
                    } else {
                        dataSource.replaceNotifications(ArrayList(items))
                    }
                }
            Unit
        }.getOrNullValue()
    }
}
