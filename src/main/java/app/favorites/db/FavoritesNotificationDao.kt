/*
 * Declares the Room data-access contract for favourite notifications: clearing the table, deleting
 * by _id or by related id, observing every row as a Flow, and inserting a list in bulk.
 */
package app.favorites.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.favorites.entity.FavoriteNotificationEntity
import kotlinx.coroutines.flow.Flow

@Dao
abstract class NotificationListDao {
    @Query("DELETE FROM favorites_notifications")
    abstract suspend fun deleteAll()

    @Query("DELETE FROM favorites_notifications WHERE _id = :id")
    abstract suspend fun deleteById(id: String)

    /**
     * The argument is wrapped in % wildcards, so any row whose related_ids text contains it
     * anywhere matches.
     */
    @Query("DELETE FROM all_notifications WHERE related_ids LIKE '%'||:relatedId||'%'")
    abstract suspend fun deleteByRelatedId(relatedId: String)

    @Query(
        "SELECT _id, user_id, related_user_id, username,"
                + " profile_photo, entity_notification_type, status, user_partner_age, gender, count_unread, related_ids"
                + " FROM favorites_notifications"
    )
    /**
     * Room re-runs the query and emits a new list whenever the queried table changes.
     */
    abstract fun getAll(): Flow<List<FavoriteNotificationEntity>>

    /**
     * REPLACE means a conflicting key removes the old row and stores the new one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertAll(
        list: List<FavoriteNotificationEntity>
    )
}
