/*
 * Mirrors the DAO's notification stream into a cached StateFlow and routes writes to
 * NotificationDao. Construction launches a collector on the Default dispatcher that copies each
 * emission into the state flow. Writes do not touch the cache; it changes only when the stream
 * emits again.
 */
package com.jalriza.soltalia.android.database.data.notifications.allNotifications

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.favorites.db.NotificationDao
import app.favorites.entity.NotificationEntity as Notification

class AllNotificationsDatabaseRepository(
    private val dao: NotificationDao
) : AllNotificationsRepository2 {

    /**
     * Null before the first emission and whenever the table is empty, so readers cannot tell these
     * two cases apart.
     */
    private val _notifications = MutableStateFlow<List<Notification>?>(null)
    private val notifications: StateFlow<List<Notification>?> = _notifications

    init {
        CoroutineScope(Dispatchers.Default).launch {
            dao.getAllNotifications().collectLatest { notifications ->
                _notifications.value = notifications.ifEmpty { null }
            }
        }
    }

    override fun getNotifications() = notifications

    override suspend fun deleteAllAndInsert(data: ArrayList<Notification>) =
        dao.run {
            deleteAll()
            // Qualified so this class's insertAll runs; unqualified inside dao.run it would
            // resolve to the DAO's own insertAll.
            this@AllNotificationsDatabaseRepository.insertAll(data)
        }

    override suspend fun insertAll(notifications: List<Notification>) {
        dao.insertAll(notifications)
    }

    override suspend fun deleteById(id: String) {
        // Passes the same id as the key for all six table deletes.
        deleteById(id, id, id, id, id, id)
    }

    // Removes the notification from each notification table in turn.
    suspend fun deleteById(
        id: String,
        favoritesId: String,
        matchesReceivedId: String,
        myMatchesId: String,
        zensaZaId: String,
        viewsId: String
    ) = dao.run {
        deleteNotificationById(id)
        deleteFavoritesNotifications(favoritesId)
        deleteMatchesReceivedNotifications(matchesReceivedId)
        deleteMyMatchesNotifications(myMatchesId)
        deletePrivatePhotosNotifications(zensaZaId)
        deleteViewsNotifications(viewsId)
    }
}
