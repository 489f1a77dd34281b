/*
 * Mirrors the notification table into a StateFlow and passes writes straight to the DAO. An IO
 * coroutine started in init collects dao.observeAll() for as long as it runs and publishes each
 * list. Readers therefore see null until the first emission, and again whenever the table is
 * empty. markAsRead reuses deleteById with the image id as both arguments.
 */
package com.jalriza.soltalia.android.database.data.notifications.viewsNotifications

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import app.favorites.db.NotificationDao2
import app.favorites.entity.ViewsNotificationEntity

class ViewsNotificationsDatabaseRepository(
    val dao: NotificationDao2
) :
    ViewsNotificationDao {

    private val mutableViews = MutableStateFlow<List<ViewsNotificationEntity>?>(null)
    val views: StateFlow<List<ViewsNotificationEntity>?> = mutableViews
    override suspend fun insertNotifications(notifications: ArrayList<ViewsNotificationEntity>) {
        dao.insertIgnore(notifications)
    }

    override suspend fun replaceNotifications(notifications: ArrayList<ViewsNotificationEntity>) {
        dao.deleteAll()
        dao.insertIgnore(notifications)
    }

    override suspend fun markAsRead(imageId: String) {
        deleteById(imageId, imageId)
    }

    override fun observeUnreadCount(): StateFlow<List<ViewsNotificationEntity>?> {
        return views
    }

    suspend fun deleteById(id: String, imageId: String) {
        dao.deleteById(id)
        dao.deleteByRelatedIds(imageId)
    }

    init {
       CoroutineScope(Dispatchers.IO).launch {
           // takeUnless turns an empty list into null, so [] becomes null while a one-item list
           // passes through unchanged.
           dao.observeAll().collect {list ->
               mutableViews.value = list.takeUnless { it.isEmpty() }
           }
       }
    }
}
