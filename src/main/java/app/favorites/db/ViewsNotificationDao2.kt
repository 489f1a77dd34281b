/*
 * Writes are suspend calls, and reads are a Flow of the whole table.
 */
package app.favorites.db

import app.favorites.entity.ViewsNotificationEntity
import kotlinx.coroutines.flow.Flow

/**
 * Access to views_notifications, the members who viewed my profile.
 */
abstract class NotificationDao2 {
    abstract suspend fun deleteAll()

    /**
     * Deletes by _id; the parameter is nullable, so callers may pass null.
     */
    abstract suspend fun deleteById(id: String?)

    /**
     * Deletes by related ids, taking a nullable String in the same way.
     */
    abstract suspend fun deleteByRelatedIds(id: String?)

    abstract fun observeAll(): Flow<List<ViewsNotificationEntity>>

    abstract suspend fun insertIgnore(items: List<ViewsNotificationEntity>)
}
