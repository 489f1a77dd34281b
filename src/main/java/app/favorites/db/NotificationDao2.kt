/*
 * Declares the contract for a notification store: suspend functions that insert a list of entities
 * or delete entries, plus a Flow that emits lists of notification entities.
 */
package app.favorites.db

import app.favorites.entity.ZensaZaNotificationEntity
import kotlinx.coroutines.flow.Flow

abstract class MyMatchesNotificationDao {

    abstract suspend fun insertAll(list: List<ZensaZaNotificationEntity>)

    abstract fun observeAll(): Flow<List<ZensaZaNotificationEntity>>

    abstract suspend fun deleteAll()

    abstract suspend fun deleteByRelatedIds(relatedUserId: String?)

    abstract suspend fun deleteById(id: String?)
}
