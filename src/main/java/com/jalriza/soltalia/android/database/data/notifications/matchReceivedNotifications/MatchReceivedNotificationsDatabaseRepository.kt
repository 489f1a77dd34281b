/*
 * Keeps chat notification records stored through the DAO and mirrors them into a state flow. A
 * collector started at construction copies each DAO emission, so the write methods reach observers
 * only after the DAO re-emits. Unlike the favorites repository, empty lists are kept as they are
 * rather than turned into null.
 */
package com.jalriza.soltalia.android.database.data.notifications.matchReceivedNotifications

import app.favorites.db.FavoritesNotificationDao as MatchReceivedNotificationListDao
import app.favorites.entity.ChatNotificationRecord
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class MatchReceivedNotificationsDatabaseRepository(
    private val dao: MatchReceivedNotificationListDao,
) : MatchReceivedNotificationDao {
    private val mutableMatchReceived = MutableStateFlow<List<ChatNotificationRecord>>(emptyList())
    /**
     * Returns the backing mutable flow, which holds an empty list until the first emission.
     */
    override fun observeUnreadCount() = mutableMatchReceived

    init {
        // Mirrors the stored list.
        CoroutineScope(Dispatchers.IO).launch {
            dao.getAll().collectLatest { listOfIds ->
                mutableMatchReceived.value = listOfIds
            }
        }
    }

    override suspend fun insertNotifications(ids: ArrayList<ChatNotificationRecord>) {
        dao.insertAll(ids)
    }

    override suspend fun replaceNotifications(newIds: ArrayList<ChatNotificationRecord>) {
        dao.deleteAll()
        dao.insertAll(newIds)
    }

    override suspend fun markAsRead(id: String) {
        deleteById(id, id)
    }

    /**
     * Removes rows linked by relatedId first, then the row whose id matches.
     */
    suspend fun deleteById(relatedId: String, id: String) {
        dao.deleteByRelatedId(relatedId)
        dao.deleteById(id)
    }

}
