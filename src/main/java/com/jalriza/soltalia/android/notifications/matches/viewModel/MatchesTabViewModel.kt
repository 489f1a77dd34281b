package com.jalriza.soltalia.android.notifications.matches.viewModel

import androidx.lifecycle.viewModelScope
import com.jalriza.soltalia.android.notifications.data.NotificationEventBus2
import com.jalriza.soltalia.android.notifications.data.NotificationTypeCallback
import com.jalriza.soltalia.android.notifications.data.toEntityGender
import com.jalriza.soltalia.android.notifications.data.toEntityStatus
import com.jalriza.soltalia.android.notifications.data.toEntityType
import com.jalriza.soltalia.android.notifications.matches.data.MatchNotificationsRepository
import com.jalriza.soltalia.android.notifications.matches.data.MatchReceivedNotificationsRepository
import com.jalriza.soltalia.android.notifications.model.network.response.NotificationItem
import com.jalriza.soltalia.android.notifications.model.ui.NotificationItemVisual
import com.jalriza.soltalia.android.notifications.model.ui.NotificationItemVisualMapper
import com.talvilio.android.analytics.model.AnalyticsEngine
import com.talvilio.android.analytics.model.pageView.PageViewNames
import com.talvilio.android.analytics.model.popupclick.OverlayRef
import com.talvilio.android.shared.pusher.counter.NotificationType
import com.talvilio.data.user.data.UserDataRepository
import com.openrelationship.main.R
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
import kotlinx.coroutines.launch
import tracking.ListTracker
import navigation.NavigationDispatcher
import counters.NotificationCounter
import notificationref.toNotificationRef
import notificationsettings.NotificationSettingsSource
import usermodel.ProfileType

class MatchesTabViewModel(
    private val matchNotificationsRepository: MatchNotificationsRepository,
    private val receivedNotificationsRepository: MatchReceivedNotificationsRepository,
    userDataRepository: UserDataRepository,
    private val notificationUiMapper: NotificationItemVisualMapper,
    private val navigator: NavigationDispatcher,
    private val listPaginator: ListTracker,
    private val notificationEventBus: NotificationEventBus2,
    private val analyticsEngine: AnalyticsEngine,
    notificationSettings: NotificationSettingsSource,
    notificationCounter: NotificationCounter,
    private val notificationCache: NotificationTypeCallback,
) : ViewModel<Any>() {

    var pageCounter = 0

    /**
     * The set holds the current list. The StateFlow gets a fresh copy after every change so
     * collectors see a new value.
     */
    private val matchNotifications = mutableSetOf<NotificationItem>()
    private val matchNotificationsFlow = MutableStateFlow<List<NotificationItem>>(emptyList())
    val matches: StateFlow<List<NotificationItemVisual>> = matchNotificationsFlow
        .map { items -> items.map { notificationUiMapper.map(it) } }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = emptyList(),
        )


    private val receivedNotifications = mutableSetOf<NotificationItem>()
    private val receivedNotificationsFlow = MutableStateFlow<List<NotificationItem>>(emptyList())
    val receivedMatches: StateFlow<List<NotificationItemVisual>> = receivedNotificationsFlow
        .map { items -> items.map { notificationUiMapper.map(it) } }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = emptyList(),
        )


    private val matchesLoading = MutableStateFlow(false)
    val isMatchesLoading: StateFlow<Boolean> = matchesLoading

    private val matchesInitial = MutableStateFlow(true)
    val isInitialLoadingMatches: StateFlow<Boolean> = matchesInitial

    private val receivedInitial = MutableStateFlow(true)
    val isInitialLoadingReceivedMatches: StateFlow<Boolean> = receivedInitial

    /**
     * True only when the received list is empty and neither a load nor the first received load is
     * pending, so the empty state never flashes before data arrives. It also waits on
     * matchesLoading, not a separate received flag.
     */
    val receivedNotificationsEmptyVisibility: StateFlow<Boolean> =
        combine(
            receivedMatches,
            isMatchesLoading,
            isInitialLoadingReceivedMatches,
        ) { items, isLoading, isInitialLoading ->
            items.isEmpty() && !isLoading && !isInitialLoading
        }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.Eagerly,
                initialValue = false,
            )

    val notificationsEmptyVisibility: StateFlow<Boolean>
    val headerText: MutableStateFlow<Pair<Int, Int>>
    val removeMatchNotificationData: MutableStateFlow<Boolean>

    var _deleteDialogPositiveAction: (Int) -> Unit = {}

    val newNotificationCount: StateFlow<Pair<Int, Int>>

    var pageViewName: PageViewNames = PageViewNames.DEFAULT

    init {
        notificationsEmptyVisibility = combine(
            matches,
            isMatchesLoading,
            isInitialLoadingMatches,
        ) { items, isLoading, isInitialLoading ->
            items.isEmpty() && !isLoading && !isInitialLoading
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = false,
        )

        headerText = MutableStateFlow(
            R.string.notifications_matches_your_matches to
                    R.string.notifications_matches_swiped_right,
        )

        removeMatchNotificationData =
            MutableStateFlow(false)

        // Pairs the counter values as (matches, receivedMatches) and starts at (0, 0) until the
        // counter emits.
        newNotificationCount = notificationCounter.counts()
            .map { counts -> counts.matches to counts.receivedMatches }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.Eagerly,
                initialValue = 0 to 0,
            )

        receivedNotificationsRepository.dataSource.observeNotifications()
            .onEach { list ->

                val mappedList = list.map {
                    NotificationItem(
                        id = it.id,
                        actionDate = it.actionDate,
                        relatedUserId = it.relatedUserId,
                        username = it.username,
                        thumbNail = it.thumbNail,
                        type = it.type.toEntityType(),
                        status = it.status.toEntityStatus(),
                        storyImageUrl = it.storyImageUrl,
                        gender = it.gender.toEntityGender(),
                        isVerified = it.isVerified,
                        relatedIds = it.relatedIds,
                    )
                }

                // An empty emission is ignored, so the list keeps its last contents and
                // receivedInitial stays true. That means the empty state cannot show for this list
                // until a non-empty list has arrived once.
                if (mappedList.isNotEmpty()) {
                    // The set is replaced, not merged: each non-empty emission is the whole
                    // current list. Being a set, equal items collapse into one, and the published
                    // list follows the set's iteration order.
                    receivedNotifications.clear()
                    receivedNotifications.addAll(mappedList)
                    receivedNotificationsFlow.value = receivedNotifications.toList()
                    receivedInitial.value = false
                }
            }
            .launchIn(viewModelScope)

        // Null emissions are dropped here. The received stream has no such filter, so a null from
        // it reaches list.map.
        matchNotificationsRepository.dataSource.observeNotifications()
            .filterNotNull()
            .onEach { list ->

                val mappedList = list.map {
                    NotificationItem(
                        id = it.id,
                        actionDate = it.actionDate,
                        relatedUserId = it.relatedUserId,
                        username = it.username,
                        thumbNail = it.thumbNail,
                        type = it.type.toEntityType(),
                        status = it.status.toEntityStatus(),
                        storyImageUrl = it.storyImageUrl,
                        gender = it.gender.toEntityGender(),
                        isVerified = it.isVerified,
                        relatedIds = it.relatedIds,
                    )
                }

                // Same rule as the received stream: empty lists are skipped, so matchesInitial
                // only turns false once at least one match has been delivered.
                if (mappedList.isNotEmpty()) {
                    matchNotifications.clear()
                    matchNotifications.addAll(mappedList)
                    matchNotificationsFlow.value = matchNotifications.toList()
                    matchesInitial.value = false
                }
            }
            .launchIn(viewModelScope)

        // The cache sync is wired before loadMatches runs, so the first loaded lists reach
        // bulkUpdate.
        setupBulkUpdate()

        loadMatches()

        // This reads the user once at creation. With no user, or on a later profile change, the
        // default your-matches text stays.
        val user = userDataRepository.currentUser.value
        if (user != null) {
            headerText.value = when (user.profileType) {
                ProfileType.COUPLE ->
                    R.string.notifications_matches_our_matches to
                            R.string.notifications_matches_swiped_right
                else ->
                    R.string.notifications_matches_your_matches to
                            R.string.notifications_matches_swiped_right
            }
        }

        notificationSettings.notificationTypes
            .filter { it == NotificationType.MATCH }
            .onEach { reloadMatches() }
            .launchIn(viewModelScope)
    }

    private fun setupBulkUpdate() {
        // The cache is only pushed when no load is in flight and the list is non-empty, so it
        // never gets a partial page or an empty list.
        combine(receivedMatches, isMatchesLoading) { items, isLoading -> items to isLoading }
            .filter { (items, isLoading) -> !isLoading && items.isNotEmpty() }
            .onEach { (items, _) -> notificationCache.bulkUpdate(items) }
            .launchIn(viewModelScope)

        combine(matches, isMatchesLoading) { items, isLoading -> items to isLoading }
            .filter { (items, isLoading) -> !isLoading && items.isNotEmpty() }
            .onEach { (items, _) -> notificationCache.bulkUpdate(items) }
            .launchIn(viewModelScope)
    }

    /**
     * Both fetches run one after the other in one coroutine, so received notifications are
     * requested only after the match fetch returns.
     */
    private fun loadMatches() {
        viewModelScope.launch {
            matchNotificationsRepository.fetchNotifications(clearCache = false)
            receivedNotificationsRepository.fetchNotifications(clearCache = false)
        }
    }

    /**
     * Triggered by MATCH events from notification settings. It issues the same two fetches as the
     * initial load.
     */
    private fun reloadMatches() {
        viewModelScope.launch {
            matchNotificationsRepository.fetchNotifications(clearCache = false)
            receivedNotificationsRepository.fetchNotifications(clearCache = false)
        }
    }

    /**
     * The item is looked up before the suspend call, so later list changes cannot shift which
     * entry is deleted. An out-of-range position does nothing.
     */
    fun deleteNotificationAtPosition(position: Int) {
        val item = matchNotificationsFlow.value.getOrNull(index = position)
            ?: return

        viewModelScope.launch {
            // Local state changes only when the repository reports success. On failure the list
            // stays as it was.
            if (
                matchNotificationsRepository.deleteNotification(
                    notificationIds = item.relatedIds,
                )
            ) {
                // The match is by id rather than equality, so the copy in the set is removed even
                // if it differs in other fields from the one read at the position.
                matchNotifications.find { it.id == item.id }
                    ?.let { matchNotifications.remove(it) }
                matchNotificationsFlow.value = matchNotifications.toList()

                // Other observers are told about the removal before the data source drops it, then
                // the stream re-emits without the item.
                notificationEventBus.emit(item.id)
                matchNotificationsRepository.dataSource.removeNotification(item.id)
            }
        }
    }

    /**
     * Mirrors deleteNotificationAtPosition for the received list, with the same position lookup
     * and success check.
     */
    fun deleteReceivedNotificationAtPosition(position: Int) {
        val item = receivedNotificationsFlow.value.getOrNull(index = position)
            ?: return

        viewModelScope.launch {
            if (
                receivedNotificationsRepository.deleteNotification(
                    notificationIds = item.relatedIds,
                )
            ) {
                receivedNotifications.find { it.id == item.id }
                    ?.let { receivedNotifications.remove(it) }
                receivedNotificationsFlow.value = receivedNotifications.toList()

                notificationEventBus.emit(item.id)
                receivedNotificationsRepository.dataSource.removeNotification(item.id)
            }
        }
    }

    private fun updateNotification(item: NotificationItemVisual) {
        viewModelScope.launch {
            matchNotificationsRepository.updateNotification(item)
        }
    }

    /**
     * Marking the item is launched in the background, so tracking and navigation run at once
     * without waiting on it.
     */
    fun openNotificationProfile(item: NotificationItemVisual) {

        updateNotification(item)

        analyticsEngine.trackNotificationClick(
            item.notificationType.toNotificationRef(),
            item.relatedUserId,
        )

        navigator.navigate(
            NavigationAction(
                NavigationAction.Action.NavigateToMemberProfile(
                    pageViewName = pageViewName,
                    username = item.username,
                ),
            ),
        )
    }

    /**
     * The dialog flag is cleared on both answers. Only a confirmed removal is tracked.
     */
    fun dismissRemoveMatchDialog(shouldRemoveMatch: Boolean) {
        if (shouldRemoveMatch) {
            analyticsEngine.trackOverlayClick(
                overlayRef = OverlayRef.REMOVE_MATCH,
                isAutomatic = false,
            )
        }
        removeMatchNotificationData.value = false
    }

    /**
     * Unlike the initial and reload fetches, paging asks the repository with clearCache set to
     * true.
     */
    fun loadMoreNotifications() {
        viewModelScope.launch {
            matchNotificationsRepository.fetchNotifications(clearCache = true)
        }
    }

    fun loadMoreReceivedNotifications() {
        viewModelScope.launch {
            receivedNotificationsRepository.fetchNotifications(clearCache = true)
        }
    }

    /**
     * Paging keys off the loading flag, not the visible tab: while matchesLoading is true the
     * matches count is used, otherwise the received count. With 10 matches and 4 received and no
     * load running, threshold is 4, and checkLoadMore gets buffer 2.
     */
    fun loadNextPageIfNeeded() {
        // The flag picks which list's size drives paging.
        listPaginator.checkLoadMore(
            threshold = if (isMatchesLoading.value) matches.value.size
            else receivedMatches.value.size,
            buffer = 2,
        )
    }
}
