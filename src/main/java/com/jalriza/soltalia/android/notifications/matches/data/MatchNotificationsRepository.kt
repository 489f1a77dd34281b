/*
 * Keeps the stored match-request notifications in step with the notification API, page by page.
 * fetchNotifications requests the current page, advances the counter and writes the result to the
 * local store. refresh rewinds the counter and widens pageSize so that one request covers
 * everything already loaded. deleteNotification and updateNotification touch no stored rows, and
 * updateNotification then calls getAndUpdateCounts on the counter repository.
 */
package com.jalriza.soltalia.android.notifications.matches.data

import com.jalriza.soltalia.android.notifications.mapping.toMyMatchesEntities
import com.jalriza.soltalia.android.database.data.notifications.myMatchesNotifications.MyMatchesNotificationDao
import com.jalriza.soltalia.android.notifications.model.network.response.NotificationType
import com.talvilio.android.counter.data.CounterRepository
import soltalia.android.architecture.extensions.fold
import soltalia.android.architecture.extensions.getOrNullValue
import app.notifications.NotificationApi

class MatchNotificationsRepository constructor(
    private val matchNotificationsApi: NotificationApi,
    private val counterRepository: CounterRepository,
    val notificationDao: MyMatchesNotificationDao
) {
    var page: Int = 1
    var pageSize: Int = 50
    var totalCount: Int = 0

    suspend fun fetchNotifications(refresh: Boolean) = try {
        val matchNotificationsResponse =
            matchNotificationsApi.getNotificationsByType(
                page,
                pageSize,
                NotificationType.MATCH_REQUEST.queryParam
            ).response
        // Advanced after the request returns, so a thrown request repeats the same page.
        page++
        totalCount = matchNotificationsResponse?.pageCount ?: 0
        val storedNotifications = matchNotificationsResponse?.currentItems?.toMyMatchesEntities()
            ?.apply {
                when {
                    refresh -> notificationDao.insertNotifications(this)
                    else -> notificationDao.replaceNotifications(this)
                }
            }
        // Succeeds with null when the response carried no notifications
        Result.success(storedNotifications?.let { Unit })
    } catch (throwable: Throwable) {
        Result.failure(throwable)
    }.getOrNullValue()

    suspend fun deleteNotification(
        matchesNotificationIds: List<String>
    ) =
        try {
            // Leaves the rows in notificationDao as they are.
            matchNotificationsApi.deleteNotifications(matchesNotificationIds)

            Result.success(true)
        } catch (throwable: Throwable) {
            Result.failure(throwable)
        }.fold { false }

    // Reloads every page fetched so far in a single request
    suspend fun refresh() {
        // Example: after three fetches page is 4, so pageSize becomes 3 times 50, which is 150.
        // Before any fetch page is 1, and the clamp lifts the result to one page of 50. pageSize
        // is not set back to 50 afterwards.
        pageSize = page.dec()
            .let { if (it < 1) 1 else it }
            .times(50)
        totalCount = 0
        page = 1
        // Runs with refresh false, so the reloaded rows go to replaceNotifications rather than
        // being inserted.
        fetchNotifications(refresh = false)
    }

    suspend fun updateNotification(
        matchesNotificationIds: List<String>
    ) =
        try {
            matchNotificationsApi.updateNotifications(matchesNotificationIds)
            // Reached only when updateNotifications did not throw; a throw here still yields a
            // failed Result.
            counterRepository.getAndUpdateCounts()
            Result.success(true)
        } catch (throwable: Throwable) {
            Result.failure(throwable)
        }.fold { false }
}
