/*
 * Declares the storage contract for notification records: a Flow of the full list, a suspend bulk
 * insert and three suspend deletes.
 */
package app.favorites.db

import app.favorites.entity.EventNotificationRecord
import kotlinx.coroutines.flow.Flow

abstract class MatchesReceivedDao {
    abstract fun observeAll(): Flow<List<EventNotificationRecord>>

    abstract suspend fun insertAll(records: List<EventNotificationRecord>)

    abstract suspend fun deleteById(id: String)

    abstract suspend fun deleteByRelatedIds(relatedIds: String)

    abstract suspend fun deleteAll()
}
