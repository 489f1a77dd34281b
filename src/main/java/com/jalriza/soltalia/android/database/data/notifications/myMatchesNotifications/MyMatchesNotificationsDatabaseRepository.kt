/*
 * Mirrors the received-match notification table into a StateFlow and passes writes straight to the
 * DAO. The init block starts collecting as soon as the repository is built. Readers therefore see
 * null until the DAO's first emission, then each later table state. The write methods never set
 * the flow themselves; it changes only when the DAO's observer emits.
 */
package com.jalriza.soltalia.android.database.data.notifications.myMatchesNotifications

import app.favorites.db.MatchesReceivedDao
import app.favorites.entity.EventNotificationRecord as MyMatchesReceivedEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class MyMatchesNotificationsDatabaseRepository(
    private val matchesDao: MatchesReceivedDao,
) : MyMatchesNotificationDao {

    /**
     * Starts as null, which also stands for "not yet loaded" until the collector's first emission.
     */
    private val _unreadCount = MutableStateFlow<List<MyMatchesReceivedEntity>?>(null)
    private val unreadCount: StateFlow<List<MyMatchesReceivedEntity>?> =
        _unreadCount

    init {
        // Mirrors the DAO's contents; an empty table is published as null
        CoroutineScope(Dispatchers.Default).launch {
            matchesDao.observeAll()
                .collectLatest { newList ->
                    _unreadCount.value = if(newList.isEmpty()) null else newList
                }
        }
    }

    override suspend fun insertNotifications(list: ArrayList<MyMatchesReceivedEntity>) {
        matchesDao.insertAll(list)
    }

    override suspend fun replaceNotifications(list: ArrayList<MyMatchesReceivedEntity>) {
        // Deleting before inserting drops every row not in list; as two separate calls, observers
        // may briefly see the empty (null) state between them.
        matchesDao.deleteAll()
        matchesDao.insertAll(list)
    }

    override suspend fun markAsRead(id: String) {
        // The same id is passed as both the row id and the related-ids key.
        deleteById(id, id)
    }

    override fun observeUnreadCount(): StateFlow<List<MyMatchesReceivedEntity>?> = unreadCount

    /**
     * Two separate DAO calls: the row matching id first, then whatever deleteByRelatedIds matches
     * for type.
     */
    suspend fun deleteById(id: String, type: String) {
        matchesDao.deleteById(id)
        matchesDao.deleteByRelatedIds(type)
    }
}
