/*
 * Keeps a StateFlow copy of the ZensaZa notification table and hands writes straight to the DAO.
 * The collector launched in init runs for the object's lifetime on Dispatchers.Default. Until that
 * collector's first emission, readers get null. Insert, replace and delete only touch the DAO; the
 * published list changes solely through the observeAll stream.
 */
package com.jalriza.soltalia.android.database.data.notifications.zensaZaNotifications

import app.favorites.db.MyMatchesNotificationDao as PrivatePhotoReceivedDao
import app.favorites.entity.ZensaZaNotificationEntity as ZensaZaReceivedEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ZensaZaNotificationsDatabaseRepository(
    private val notificationDao: PrivatePhotoReceivedDao,
) : ZensaZaNotificationDao {

    /**
     * Null both before the first DAO emission and whenever the table is empty.
     */
    private val _unreadCount = MutableStateFlow<List<ZensaZaReceivedEntity>?>(null)
    private val unreadCount: StateFlow<List<ZensaZaReceivedEntity>?> =
        _unreadCount

    init {
        // Mirrors the DAO's contents; an empty table is published as null
        CoroutineScope(Dispatchers.Default).launch {
            notificationDao.observeAll()
                .collectLatest { newList ->
                    _unreadCount.value = if(newList.isEmpty()) null else newList
                }
        }
    }

    override suspend fun insertNotifications(list: ArrayList<ZensaZaReceivedEntity>) {
        notificationDao.insertAll(list)
    }

    override suspend fun replaceNotifications(list: ArrayList<ZensaZaReceivedEntity>) {
        // Order matters: deleteAll must run first, or the new rows would be wiped along with the
        // old ones; the gap between the calls may surface a null emission.
        notificationDao.deleteAll()
        notificationDao.insertAll(list)
    }

    override suspend fun markAsRead(id: String) {
        // Uses id for both arguments, so rows linked to this id are removed with it.
        deleteById(id, id)
    }

    override fun observeUnreadCount(): StateFlow<List<ZensaZaReceivedEntity>?> = unreadCount

    /**
     * Deletes by primary id, then by related ids using type, as independent DAO calls.
     */
    suspend fun deleteById(id: String, type: String) {
        notificationDao.deleteById(id)
        notificationDao.deleteByRelatedIds(type)
    }
}
