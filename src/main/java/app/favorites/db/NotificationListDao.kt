/*
 * Declares a smaller notification contract over ChatNotificationRecord, aliased here as
 * NotificationEntity: a flow of all rows, bulk insert and three deletes.
 */
package app.favorites.db

import app.favorites.entity.ChatNotificationRecord as NotificationEntity
import kotlinx.coroutines.flow.Flow

abstract class FavoritesNotificationDao {
    abstract fun getAll(): Flow<List<NotificationEntity>>

    abstract suspend fun insertAll(notifications: List<NotificationEntity>)

    abstract suspend fun deleteAll()

    abstract suspend fun deleteByRelatedId(relatedId: String)

    abstract suspend fun deleteById(id: String)

}
