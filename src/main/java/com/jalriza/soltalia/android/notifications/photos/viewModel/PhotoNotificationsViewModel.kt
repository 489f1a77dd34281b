/*
 * Shows photo-related notifications and handles taps, deletes and paging for them. The list comes
 * from the notification DAO's flow. Each non-null emission is mapped into NotificationItem
 * objects, copied into an ordered set, and published through notificationItems. That flow then
 * feeds uiItems, the empty-state flag and the badge callback. The repository is refreshed once at
 * construction and again on each photo-type event from settingsSource, with isLoading set around
 * each refresh. All repository calls go through the shared ListLoads runner.
 */
package com.jalriza.soltalia.android.notifications.photos.viewModel

import androidx.lifecycle.viewModelScope
import com.jalriza.soltalia.android.notifications.data.NotificationTypeCallback
import com.jalriza.soltalia.android.notifications.data.toNotificationGender
import com.jalriza.soltalia.android.notifications.data.toNotificationStatus
import com.jalriza.soltalia.android.notifications.data.toNotificationType
import com.jalriza.soltalia.android.notifications.model.network.response.NotificationItem
import com.jalriza.soltalia.android.notifications.model.ui.NotificationItemVisual
import com.jalriza.soltalia.android.notifications.model.ui.NotificationItemVisualMapper
import com.jalriza.soltalia.android.notifications.photos.data.PhotoNotificationsRepository
import com.talvilio.android.analytics.model.AnalyticsEngine
import com.talvilio.android.analytics.model.notificationclick.NotificationRef
import com.talvilio.android.analytics.model.pageView.PageViewNames
import com.talvilio.android.shared.pusher.counter.NotificationType
import soltalia.android.ui.extensions.ListLoads
import soltalia.android.architecture.jetpack.viewmodel.ViewModel
import soltalia.android.ui.navigation.NavigationAction
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import notification.mapping.toNotificationRef
import navigation.NavigationDispatcher
import notificationsettings.NotificationSettingsSource
import tracking.ListTracker

/**
 * settingsSource is a plain constructor parameter rather than a property, so it is read only
 * during init.
 */
class PhotoNotificationsViewModel(
    val repository: PhotoNotificationsRepository,
    private val notificationMapper: NotificationItemVisualMapper,
    val navigator: NavigationDispatcher,
    val configProvider: ListTracker,
    private val analytics: AnalyticsEngine,
    settingsSource: NotificationSettingsSource,
    private val badgeCounter: NotificationTypeCallback,
) : ViewModel<Any>() {
    var pendingCount: Int = 0

    /**
     * A linked set keeps the DAO's order and holds equal items once, so its toList() copy is both
     * what gets compared and what gets published.
     */
    private val notifications = linkedSetOf<NotificationItem>()

    /**
     * deleteNotificationAtPosition reads positions from this list, so an index refers to the last
     * published snapshot.
     */
    private val notificationItems: MutableStateFlow<List<NotificationItem>> =
        MutableStateFlow(emptyList())

    /**
     * Each item is mapped with null as the second argument. Eager sharing starts collecting at
     * construction, so emptyVisibility and the badge combine have values before any UI subscribes.
     */
    val uiItems: StateFlow<List<NotificationItemVisual>> = notificationItems.map {
        it.map {
            notificationMapper.toVisualItem(it, null)
        }
    }.stateIn(scope = viewModelScope, started = SharingStarted.Eagerly, initialValue = emptyList())

    /**
     * Starts true so the empty view stays hidden until the first refresh finishes.
     */
    private val isLoading: MutableStateFlow<Boolean> = MutableStateFlow(true)

    val loadingFlow: StateFlow<Boolean> = isLoading

    /**
     * Set from outside; while it is true and the list is non-empty, the combine in init reports
     * PHOTOS_UNLOCKED to badgeCounter.
     */
    val bulkUpdateEnabled: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * With no items and loading true, this gives false. Once the refresh finishes with loading
     * false and still no items, it gives true.
     */
    val emptyVisibility: StateFlow<Boolean> = combine(
        uiItems,
        loadingFlow,
    ) { items, loading -> items.isEmpty() && !loading }
        .stateIn(scope = viewModelScope, started = SharingStarted.Eagerly, initialValue = false)

    val loadMoreState: MutableStateFlow<Boolean> = MutableStateFlow(false)

    private val pageName: PageViewNames = PageViewNames.DEFAULT

    private val loads = ListLoads(viewModelScope)

    init {
        // Launches in the view model scope with the default context and start
        loads.launch {
            isLoading.value = true
            repository.refresh()
            isLoading.value = false
        }

        // Every field is copied one by one, converting type, status and gender through the
        // data-layer extension functions.
        repository.notificationDao.observeUnreadCount().filterNotNull().onEach {
            val response = it.map { notification ->
                NotificationItem(
                    notification.id,
                    notification.userId,
                    notification.relatedUserId,
                    notification.username,
                    notification.profilePhoto,
                    notification.entityNotificationType.toNotificationType(),
                    notification.status.toNotificationStatus(),
                    notification.userPartnerAge,
                    notification.gender.toNotificationGender(),
                    notification.countUnread,
                    notification.relatedIds
                )
            }
            // Only publish when the stored list actually changed
            if (response != notifications.toList()) {
                // The set's contents are replaced wholesale rather than merged, so items missing
                // from the new emission disappear.
                notifications.clear()
                notifications.addAll(response)
                notificationItems.value = notifications.toList()
            }
        }.launchIn(viewModelScope)

        // combine emits whenever either input emits. Example: items are non-empty and
        // bulkUpdateEnabled goes from false to true, giving one callback. Each later new item list
        // while both conditions still hold calls it again.
        combine(
            uiItems,
            bulkUpdateEnabled,
        ) { newItems, bulkUpdate ->
            return@combine newItems.isNotEmpty() && bulkUpdate
        }.filter { it }
            .onEach {
                // The type is fully qualified because the imported NotificationType is the counter
                // one used for filtering below, not this response enum.
                badgeCounter.onNotificationType(
                    com.jalriza.soltalia.android.notifications.model.network.response.NotificationType.PHOTOS_UNLOCKED
                )
            }
            .launchIn(viewModelScope)

        // Only the three photo-related types trigger a refresh. Each matching emission launches
        // its own refresh, after the loads asked before it, so a burst of events causes several
        // refreshes.
        settingsSource.notificationTypes
            .filter { notificationType ->
                return@filter notificationType == NotificationType.PHOTOS_UNLOCKED ||
                        notificationType == NotificationType.PHOTO_REQUEST ||
                        notificationType == NotificationType.PHOTOS_LOCKED
            }.onEach {
                loads.launch {
                    isLoading.value = true
                    repository.refresh()
                    isLoading.value = false
                }
            }.launchIn(viewModelScope)
    }

    /**
     * The item is captured before launching, so later list changes don't change which notification
     * is deleted. An out-of-range position returns silently.
     */
    fun deleteNotificationAtPosition(position: Int) {
        val notification = notificationItems.value.getOrNull(position) ?: return
        loads.launch {
            // A null relatedIds is sent as an empty list.
            val delete = repository.deleteNotification(notification.relatedIds.orEmpty())
            if (delete) {
                // Local removal, republishing and markAsRead happen only when the repository
                // reports a successful delete. The item is matched by id, not by position.
                notifications.firstOrNull { it.id == notification.id }?.let {
                    notifications.remove(it)
                }
                notificationItems.value = notifications.toList()
                repository.notificationDao.markAsRead(notification.id)
            }
        }
    }

    /**
     * The update and any refresh run in the background. Analytics and navigation below run
     * immediately, without waiting for the update result.
     */
    fun updateNotification(item: NotificationItemVisual) {
        loads.launch {
            val updated = repository.updateNotification(item.relatedIds)
            if (item.isNew && updated) {
                // Refreshes only when the item was new and the update succeeded.
                repository.refresh()
            }
        }

        val notificationType = item.notificationType
        val notificationRef: NotificationRef = notificationType.toNotificationRef()
        analytics.logNotificationClick(notificationRef, item.relatedUserId)
        // PHOTO_REQUEST opens the photos screen in private mode for the item's username. Every
        // other type opens the member profile, logged with pageName, which is DEFAULT.
        when (notificationType) {
            com.jalriza.soltalia.android.notifications.model.network.response.NotificationType.PHOTO_REQUEST -> {
                navigator.navigate(
                    NavigationAction(
                        NavigationAction.Action.NavigateToPhotos(
                            isPrivate = true,
                            isMyPhotosPrivate = false,
                            memberUsername = item.username,
                            logFromWhere = PageViewNames.NOTIFICATIONS,
                        )
                    ),
                )
            }

            else -> {
                navigator.navigate(
                    NavigationAction(
                        NavigationAction.Action.NavigateToMemberProfile(
                            item.username,
                            pageName,
                            false,
                            false,
                        ),
                    )
                )
            }
        }
    }

    /**
     * Fetches more notifications with cacheData = true. This changes neither isLoading nor
     * loadMoreState.
     */
    fun loadMorePhotosNotifications() {
        loads.launch {
            repository.fetchNotifications(cacheData = true)
        }
    }
}
