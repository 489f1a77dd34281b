/*
 * Turns stored notification rows into the list shown on the all-notifications screen and handles
 * taps, deletes and paging. A DAO flow is mapped into NotificationItem objects, kept in an ordered
 * set and published through notificationsState. uiNotifications filters that list and maps it to
 * visual items, and emptyVisibility combines the result with the loading flag. Refreshes, deletes,
 * mark-seen calls and page fetches all go through one ListLoads instance. A tap logs analytics and
 * then navigates according to the notification type.
 */
package com.jalriza.soltalia.android.notifications.all.viewModel

import androidx.lifecycle.viewModelScope
import com.jalriza.soltalia.android.notifications.data.toNotificationGender
import com.jalriza.soltalia.android.notifications.data.toNotificationStatus
import com.jalriza.soltalia.android.notifications.data.toNotificationType
import com.jalriza.soltalia.android.notifications.model.network.response.NotificationItem
import com.jalriza.soltalia.android.notifications.model.network.response.NotificationType
import com.jalriza.soltalia.android.notifications.model.ui.NotificationItemVisual
import com.talvilio.android.analytics.model.AnalyticsEngine
import com.talvilio.android.analytics.model.pageView.PageViewNames
import com.talvilio.android.shared.remoteconfig.domain.FeatureConfig
import soltalia.android.architecture.jetpack.viewmodel.ViewModel
import soltalia.android.ui.navigation.NavigationAction
import soltalia.android.ui.extensions.ListLoads
import featureflag.FeatureFlag.SPEED_MATCH as SpeedMatchFeature
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import notification.mapping.toNotificationRef
import com.jalriza.soltalia.android.notifications.all.data.AllNotificationsRepository as Repository
import com.jalriza.soltalia.android.notifications.model.ui.NotificationItemVisualMapper as VisualMapper
import tracking.ListTracker
import navigation.NavigationDispatcher
import notificationsettings.NotificationSettingsSource

class AllNotificationsViewModel(
    val repository: Repository,
    private val itemMapper: VisualMapper,
    private val navigator: NavigationDispatcher,
    settings: NotificationSettingsSource,
    private val featureConfig: FeatureConfig,
    val paginationTracker: ListTracker,
    private val analytics: AnalyticsEngine
) : ViewModel<Nothing>() {

    var counter = 0
    /**
     * Cleared and refilled on every DAO emission, so it mirrors the latest database rows in DAO
     * order; items equal under NotificationItem's equality are kept once.
     */
    private val notificationSet = LinkedHashSet<NotificationItem>()
    private val notificationsState = MutableStateFlow<List<NotificationItem>>(emptyList())
    /**
     * Starts true so the empty state stays hidden until the first refresh or the first shown item
     * turns it off.
     */
    private val loadingState = MutableStateFlow(true)
    val isLoading = loadingState
    val refreshingState = MutableStateFlow(false)

    private val loads = ListLoads(viewModelScope)

    init {
        loads.launch {
            loadingState.value = true
            repository.refresh()
            loadingState.value = false
        }

        // Null emissions are dropped, so the list keeps its last value until the DAO delivers a
        // real result.
        repository.notificationsDao.getNotifications()
            .filterNotNull()
            .onEach { entities ->
                notificationSet.clear()
                val mapped = entities.map { entity ->
                    NotificationItem(
                        id = entity._id,
                        userId = entity.user_id.toInt(),
                        relatedUserId = entity.related_user_id.toInt(),
                        username = entity.username,
                        photo = entity.profile_photo,
                        notificationType = entity.entity_notification_type.toNotificationType(),
                        status = entity.status.toNotificationStatus(),
                        timeAgo = entity.user_partner_age,
                        gender = entity.gender.toNotificationGender(),
                        countUnread = entity.count_unread,
                        relatedIds = entity.related_ids
                    )
                }
                notificationSet.addAll(mapped)
                // Publishes a copy because the set is changed in place later, on the next emission
                // or on delete.
                notificationsState.value = notificationSet.toList()
            }
            .launchIn(viewModelScope)

        // Every counter update starts its own refresh, after the loads asked before it.
        settings.updateEvents
            .onEach { loads.launch { repository.refresh() } }
            .launchIn(viewModelScope)
    }

    val uiNotifications = notificationsState.map { notifications ->
        val total = notifications.size
        // The tracker gets the unfiltered count; hidden speed match items still count toward
        // paging.
        paginationTracker.track(total, 0)
        val filtered = shown(notifications)
        filtered.map {
            // Runs once per shown item, so loading is only cleared here when at least one item
            // passes the filter; an empty result leaves it to the refresh in init.
            loadingState.value = false
            itemMapper.toVisualItem(it, null)
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Example: items empty and loading false gives true; while loading is true the empty state
     * stays hidden even with no items.
     */
    val emptyVisibility = combine(uiNotifications, isLoading) { items, loading ->
        items.isEmpty() && !loading
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /** The notifications as listed: speed match ones are left out while the feature flag is on. */
    private fun shown(notifications: List<NotificationItem>) = notifications.filter {
        // The flag is read on every call, but uiNotifications only re-filters when
        // notificationsState emits, not when the flag changes.
        !(featureConfig.isEnabled(SpeedMatchFeature) && it.notificationType == NotificationType.SYSTEM_SPEED_MATCH)
    }

    /**
     * Example: with the flag on and the list [speed match A, B], position 0 resolves to B,
     * matching what the screen shows.
     */
    fun deleteNotificationAtPosition(position: Int) {
        // The position indexes the displayed list, with speed match items left out while the
        // feature flag is on; an out-of-range position returns without doing anything.
        val notification = shown(notificationsState.value).getOrNull(position) ?: return
        loads.launch {
            // A null relatedIds is sent as an empty list.
            val deleted = repository.deleteNotifications(notification.relatedIds.orEmpty())
            if (deleted) {
                // Matched by id rather than by equality, so the entry is removed even if its other
                // fields changed after the list was read.
                notificationSet.firstOrNull { it.id == notification.id }?.let { notificationSet.remove(it) }
                notificationsState.value = notificationSet.toList()
                // The local set is updated first so the item disappears without waiting for the
                // DAO to emit again.
                repository.notificationsDao.deleteById(notification.id)
            }
        }
    }

    fun updateNotification(item: NotificationItemVisual) {
        loads.launch {
            // markSeen is always called; refresh follows only when it returns true and the item
            // was new.
            if (repository.markSeen(item.relatedIds) && item.isNew) {
                repository.refresh()
            }
        }

        val type = item.notificationType
        // Logging and navigation happen at once, without waiting for the mark-seen work launched
        // above.
        analytics.logNotificationClick(type.toNotificationRef(), item.relatedUserId)

        when (type) {
            NotificationType.PHOTO_REQUEST -> navigator.dispatch(
                NavigationAction(
                    NavigationAction.Action.NavigateToPhotos(
                        isPrivate = true,
                        isMyPhotosPrivate = false,
                        memberUsername = item.username,
                        logFromWhere = PageViewNames.NOTIFICATIONS
                    )
                )
            )

            // Speed match notifications open their own destination; every type not listed here
            // opens the member profile.
            NotificationType.SYSTEM_SPEED_MATCH -> navigator.dispatch(NavigationAction(NavigationAction.Action.NavigateToTaldeLia))
            else -> navigator.dispatch(
                NavigationAction(
                    NavigationAction.Action.NavigateToMemberProfile(
                        username = item.username,
                        ref = PageViewNames.NOTIFICATIONS,
                        showPrevNext = false,
                        openFromChat = false
                    )
                )
            )
        }
    }

    fun loadMoreNotifications() {
        loads.launch {
            // Unlike init, this call does not touch loadingState; new rows reach the screen only
            // through the DAO flow.
            repository.fetchNotifications(true)
        }
    }
}
