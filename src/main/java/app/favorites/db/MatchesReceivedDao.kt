/*
 * Declares a store of ChatNotificationRecord rows: a Flow that observes all rows, a suspend bulk
 * insert, a full clear and two deletes keyed by an id.
 */
package app.favorites.db

import app.favorites.entity.ChatNotificationRecord
import kotlinx.coroutines.flow.Flow

abstract class MatchesReceivedDao {
    abstract fun observeAll(): Flow<List<ChatNotificationRecord>>

    abstract suspend fun deleteAll()

    abstract suspend fun insertAll(items: List<ChatNotificationRecord>)

    abstract suspend fun deleteById(id: String)

    abstract suspend fun deleteRelated(id: String)
}
