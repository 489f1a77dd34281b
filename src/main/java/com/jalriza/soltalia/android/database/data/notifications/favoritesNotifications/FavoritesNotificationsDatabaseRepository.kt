/*
 * Keeps favorite notifications stored through the DAO and mirrors them into a state flow. A
 * collector started at construction copies each DAO emission into the flow, so the write methods
 * reach observers only once the DAO re-emits.
 */
package com.jalriza.soltalia.android.database.data.notifications.favoritesNotifications

import app.favorites.db.NotificationListDao
import app.favorites.entity.FavoriteNotificationEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class FavoritesNotificationsDatabaseRepository(
    private val dao: NotificationListDao,
) : FavoritesNotificationDao {
    private val mutableFavorites = MutableStateFlow<List<FavoriteNotificationEntity>?>(null)
    /**
     * Returns the backing mutable flow, which holds null before the first emission.
     */
    override fun observeUnreadCount() = mutableFavorites

    init {
        // Mirrors the stored list; an empty list is exposed as null.
        CoroutineScope(Dispatchers.IO).launch {
            dao.getAll().collectLatest { listOfIds ->
                mutableFavorites.value = listOfIds.ifEmpty { null }
            }
        }
    }

    override suspend fun insertNotifications(ids: ArrayList<FavoriteNotificationEntity>) {
        dao.insertAll(ids)
    }

    override suspend fun replaceNotifications(newIds: ArrayList<FavoriteNotificationEntity>) {
        // Clearing first leaves exactly newIds stored.
        dao.deleteAll()
        dao.insertAll(newIds)
    }

    override suspend fun markAsRead(id: String) {
        // The same id is passed both as the related id and as the row id.
        deleteById(id, id)
    }

    suspend fun deleteById(relatedId: String, id: String) {
        dao.deleteByRelatedId(relatedId)
        dao.deleteById(id)
    }

}
