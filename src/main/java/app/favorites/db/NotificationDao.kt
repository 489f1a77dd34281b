/*
 * Declares the notification store's contract: a flow of every stored row, a bulk insert, and
 * deletes of everything, of one row by id, or of rows in a category table whose related_ids hold a
 * given id. Only the writes suspend.
 */
package app.favorites.db

import app.favorites.entity.NotificationEntity
import kotlinx.coroutines.flow.Flow

abstract class NotificationDao {
    abstract fun getAllNotifications(): Flow<List<NotificationEntity>>

    abstract suspend fun deleteViewsNotifications(relatedId: String?)

    abstract suspend fun deleteFavoritesNotifications(relatedId: String?)

    abstract suspend fun deleteAll()

    abstract suspend fun deleteMyMatchesNotifications(relatedId: String?)

    abstract suspend fun deleteMatchesReceivedNotifications(relatedId: String?)

    abstract suspend fun deletePrivatePhotosNotifications(relatedId: String?)

    abstract suspend fun deleteNotificationById(id: String?)

    abstract suspend fun insertAll(notifications: List<NotificationEntity>)

}
