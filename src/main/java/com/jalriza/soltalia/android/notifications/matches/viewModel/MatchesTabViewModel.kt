/*
 * Holds the state of a notifications tab with two lists, matches and received match notifications,
 * for a screen to observe and act on. Each list comes from a local observe stream whose entries
 * are mapped into NotificationItem objects, copied into a mutable set, published to a private
 * MutableStateFlow and turned into visual items by a stateIn flow started eagerly in
 * viewModelScope. Derived flows combine those lists with loading flags to decide when an empty
 * state shows, and with the visibility toggle to call the bulk-update handlers. Loading, paging,
 * deletion and item updates run as coroutines through a ListLoads bound to viewModelScope. A
 * successful deletion also emits the item id on the event bus and marks it read in the local
 * store.
 */
package com.jalriza.soltalia.android.notifications.matches.viewModel

import androidx.lifecycle.viewModelScope
import com.jalriza.soltalia.android.notifications.data.NotificationEventBus2
import com.jalriza.soltalia.android.notifications.data.NotificationTypeCallback
import com.jalriza.soltalia.android.notifications.data.toNotificationGender as toEntityGender
import com.jalriza.soltalia.android.notifications.data.toNotificationStatus as toEntityStatus
import com.jalriza.soltalia.android.notifications.data.toNotificationType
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
import com.jalriza.soltalia.android.notifications.matches.viewModel.loadMatches as loadMatchesWork
import com.jalriza.soltalia.android.notifications.matches.viewModel.reloadMatches as reloadMatchesWork
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import soltalia.android.ui.extensions.ListLoads
import tracking.ListTracker
import navigation.NavigationDispatcher
import counters.NotificationCounter
import notification.mapping.toNotificationRef
import notificationsettings.NotificationSettingsSource
import soltalia.android.ui.data.profile.Gender as ProfileType

/**
 * Constructor parameters without val, such as userDataRepository, notificationSettings and
 * notificationCounter, are read only while the object is built and are not kept as properties.
 */
class MatchesTabViewModel(
    val matchNotificationsRepository: MatchNotificationsRepository,
    val receivedNotificationsRepository: MatchReceivedNotificationsRepository,
    userDataRepository: UserDataRepository,
    val notificationUiMapper: NotificationItemVisualMapper,
    val navigator: NavigationDispatcher,
    private val listPaginator: ListTracker,
    private val notificationEventBus: NotificationEventBus2,
    val analyticsEngine: AnalyticsEngine,
    notificationSettings: NotificationSettingsSource,
    notificationCounter: NotificationCounter,
    val notificationCache: NotificationTypeCallback,
    val screenTracker: banner.ListTracker,
) : ViewModel<Any>() {

    var pageCounter = 0

    /**
     * mutableSetOf keeps insertion order, so toList returns items in the order the stream
     * delivered them, and items equal under NotificationItem.equals are kept once. The observer
     * replaces its whole content and deletions remove single entries; after each change a copy is
     * published to matchNotificationsFlow.
     */
    val matchNotifications = mutableSetOf<NotificationItem>()
    private val matchNotificationsFlow = MutableStateFlow<List<NotificationItem>>(emptyList())
    /**
     * Eager sharing starts the mapping at construction, not only while the screen collects;
     * readers see an empty list until the first mapped value arrives.
     */
    val matches: StateFlow<List<NotificationItemVisual>> = matchNotificationsFlow
        .let { SpecialMap1(it, this) }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = emptyList(),
        )


    /**
     * Same role as matchNotifications, for the received list; its writers are the received
     * observer in init and deleteReceivedNotificationAtPosition.
     */
    val receivedNotifications = mutableSetOf<NotificationItem>()
    private val receivedNotificationsFlow = MutableStateFlow<List<NotificationItem>>(emptyList())
    val receivedMatches: StateFlow<List<NotificationItemVisual>> = receivedNotificationsFlow
        .let { MatchNotificationVisualsFlow(it, this) }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = emptyList(),
        )


    private val matchesLoading = MutableStateFlow(false)
    val isMatchesLoading: StateFlow<Boolean> = matchesLoading

    /**
     * Starts true; within this class only the matches observer sets it false, and only when it
     * gets a non-empty list.
     */
    val _matchesNotificationsInitialLoading = MutableStateFlow(true)
    val isInitialLoadingMatches: StateFlow<Boolean> = _matchesNotificationsInitialLoading

    val _receivedNotificationsInitialLoading = MutableStateFlow(true)
    val isInitialLoadingReceivedMatches: StateFlow<Boolean> = _receivedNotificationsInitialLoading

    /** True while the toggle shows the match requests (index 1), false for the matches. */
    val _areNotificationsVisible = MutableStateFlow(false)
    val areNotificationsVisible: StateFlow<Boolean> = _areNotificationsVisible

    /**
     * Combines the received visual list with the shared matchesLoading flag and the received
     * initial-loading flag. With an empty list and both flags false it is true; while the
     * initial-loading flag is still true it stays false even for an empty list. It reads false
     * until the combine first emits.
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

    /**
     * Defaults to a no-op, so invoking it before a caller assigns an action does nothing.
     */
    var _deleteDialogPositiveAction: (Int) -> Unit = {}

    val newNotificationCount: StateFlow<Pair<Int, Int>>

    /**
     * Sent as the ref when openNotificationProfile navigates to a profile; it stays DEFAULT unless
     * a caller sets it.
     */
    var pageViewName: PageViewNames = PageViewNames.DEFAULT

    /**
     * Must stay above the init block: initializers and init run in source order, and init calls
     * loadMatches, which uses this field; placed below, it would still be null at that point.
     */
    private val loads = ListLoads(viewModelScope)

    init {
        // Applies the received-list rule to the matches list and its own initial-loading flag.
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

        // Default pair of string ids. It is kept when there is no current user; otherwise init may
        // swap the first id below.
        headerText = MutableStateFlow(
            R.string.notifications_matches_your_matches to
                    R.string.notifications_matches_swiped_right,
        )

        removeMatchNotificationData =
            MutableStateFlow(false)

        // TabCountsPairFlow turns the counter's counts into a pair; until the first pair arrives,
        // readers see 0 to 0.
        newNotificationCount = notificationCounter.counts()
            .let(::TabCountsPairFlow)
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.Eagerly,
                initialValue = 0 to 0,
            )

        receivedNotificationsRepository.dataSource.observeUnreadCount()
            .onEach { list ->

                val mappedList = list.map {
                    NotificationItem(
                        id = it.id,
                        userId = it.userId.toInt(),
                        relatedUserId = it.relatedUserId.toInt(),
                        username = it.username,
                        photo = it.profilePhoto,
                        notificationType = it.entityNotificationType.toNotificationType(),
                        status = it.status.toEntityStatus(),
                        timeAgo = it.userPartnerAge,
                        gender = it.gender.toEntityGender(),
                        countUnread = it.countUnread,
                        relatedIds = it.relatedIds,
                    )
                }

                // An empty emission is ignored, so the list keeps its last contents.
                if (mappedList.isNotEmpty()) {
                    // Clearing first means items missing from a new emission drop out: a store
                    // list with ids 1 and 2 followed by one with 2 and 3 leaves 2 and 3.
                    receivedNotifications.clear()
                    receivedNotifications.addAll(mappedList)
                    // Publishes a copy, so later edits to the set don't change the list readers
                    // already hold.
                    receivedNotificationsFlow.value = receivedNotifications.toList()
                    // Only after real data arrives can the received empty state show.
                    _receivedNotificationsInitialLoading.value = false
                }
            }
            .launchIn(viewModelScope)

        // Null emissions are dropped before mapping, so the lambda always gets a list.
        matchNotificationsRepository.notificationDao.observeUnreadCount()
            .filterNotNull()
            .onEach { list ->

                val mappedList = list.map {
                    NotificationItem(
                        id = it.id,
                        userId = it.userId.toInt(),
                        relatedUserId = it.relatedUserId.toInt(),
                        username = it.username,
                        photo = it.profilePhoto,
                        notificationType = it.entityNotificationType.toNotificationType(),
                        status = it.status.toEntityStatus(),
                        timeAgo = it.userPartnerAge,
                        gender = it.gender.toEntityGender(),
                        countUnread = it.countUnread,
                        relatedIds = it.relatedIds,
                    )
                }

                // Same rule as the received stream: empty lists are skipped.
                if (mappedList.isNotEmpty()) {
                    matchNotifications.clear()
                    matchNotifications.addAll(mappedList)
                    matchNotificationsFlow.value = matchNotifications.toList()
                    _matchesNotificationsInitialLoading.value = false
                }
            }
            .launchIn(viewModelScope)

        setupBulkUpdate()

        loadMatches()

        // The user is read once, so a later change does not update headerText, and a null user
        // keeps the default pair.
        val user = userDataRepository.currentUser.value
        if (user != null) {
            // Only COUPLE switches the first id to the our-matches string; every other gender
            // keeps the default, and the second id is the same in both branches.
            headerText.value = when (user.gender) {
                ProfileType.COUPLE ->
                    R.string.notifications_matches_our_matches to
                            R.string.notifications_matches_swiped_right
                else ->
                    R.string.notifications_matches_your_matches to
                            R.string.notifications_matches_swiped_right
            }
        }

        // Every settings emission that passes SpecialFilter1 starts a new reload through loads.
        notificationSettings.notificationTypes
            .let(::SpecialFilter1)
            .onEach { reloadMatches() }
            .launchIn(viewModelScope)
    }

    /**
     * Each pipeline pairs one visual list with the visibility toggle: received matches go through
     * isBulkUpdatePrompt to onBulkUpdateMatch, and matches go through isBulkUpdateDone to
     * onBulkUpdateMatchRequest. Both collectors live in viewModelScope and end with it.
     */
    private fun setupBulkUpdate() {
        // A list's notifications are marked read (by the pager) while that list is shown and not
        // empty.
        combine(receivedMatches, areNotificationsVisible, ::isBulkUpdatePrompt)
            .let(::SetupBulkUpdateFilter1)
            .onEach { onBulkUpdateMatch(it) }
            .launchIn(viewModelScope)

        combine(matches, areNotificationsVisible, ::isBulkUpdateDone)
            .let(::SetupBulkUpdateFilter2)
            .onEach { onBulkUpdateMatchRequest(it) }
            .launchIn(viewModelScope)
    }

    /**
     * Both lists load in parallel from their first page (LoadMatches).
     */
    private fun loadMatches() {
        loads.launch {
            // Reaches the loadMatches extension through its import alias, because inside the class
            // a plain loadMatches() would resolve to this member and recurse.
            loadMatchesWork()
        }
    }

    /**
     * Triggered by MATCH and MATCH_REQUEST events from notification settings. It clears both lists
     * and loads them again (ReloadMatches).
     */
    private fun reloadMatches() {
        loads.launch {
            // Uses the alias for the same reason as loadMatches: the member reloadMatches would
            // shadow the extension.
            reloadMatchesWork()
        }
    }

    fun deleteNotificationAtPosition(position: Int) {
        // position indexes the raw item list in matchNotificationsFlow, not the mapped matches
        // list, and an index outside it returns without doing anything. The item is captured
        // before the coroutine starts, so list changes during the call don't change which item is
        // deleted.
        val item = matchNotificationsFlow.value.getOrNull(index = position)
            ?: return

        loads.launch {
            // The repository gets the item's relatedIds, or an empty list when they are null. The
            // local list, event bus and store change only when it returns true, so a failed delete
            // leaves the item in place.
            if (
                matchNotificationsRepository.deleteNotification(
                    item.relatedIds.orEmpty(),
                )
            ) {
                // Finds the entry by id rather than by position, because the set may have changed
                // while the delete ran.
                matchNotifications.find { it.id == item.id }
                    ?.let { matchNotifications.remove(it) }
                matchNotificationsFlow.value = matchNotifications.toList()

                notificationEventBus.emit(item.id)
                matchNotificationsRepository.notificationDao.markAsRead(item.id)
            }
        }
    }

    fun deleteReceivedNotificationAtPosition(position: Int) {
        // Same steps as deleteNotificationAtPosition, applied to the received list, its repository
        // and its dataSource.
        val item = receivedNotificationsFlow.value.getOrNull(index = position)
            ?: return

        loads.launch {
            if (
                receivedNotificationsRepository.deleteNotification(
                    item.relatedIds.orEmpty(),
                )
            ) {
                receivedNotifications.find { it.id == item.id }
                    ?.let { receivedNotifications.remove(it) }
                receivedNotificationsFlow.value = receivedNotifications.toList()

                notificationEventBus.emit(item.id)
                receivedNotificationsRepository.dataSource.markAsRead(item.id)
            }
        }
    }

    private fun updateNotification(item: NotificationItemVisual) {
        loads.launch {
            // Runs against matchNotificationsRepository for every item passed in.
            updateNotificationAndRefresh(matchNotificationsRepository, item)
        }
    }

    fun openNotificationProfile(item: NotificationItemVisual) {

        // The update is only launched here, so logging and navigation go ahead without waiting for
        // it.
        updateNotification(item)

        analyticsEngine.logNotificationClick(
            item.notificationType.toNotificationRef(),
            item.relatedUserId,
        )

        // Opens the member profile by username, with pageViewName as the ref.
        navigator.navigate(
            NavigationAction(
                NavigationAction.Action.NavigateToMemberProfile(
                    username = item.username,
                    ref = pageViewName,
                ),
            ),
        )
    }

    /**
     * The dialog flag is cleared on both answers. Only a cancel (true) is tracked, as a negative click.
     */
    fun dismissRemoveMatchDialog(shouldRemoveMatch: Boolean) {
        if (shouldRemoveMatch) {
            analyticsEngine.logOverlayClick(
                ref = OverlayRef.REMOVE_MATCH,
                positive = false,
            )
        }
        removeMatchNotificationData.value = false
    }

    /**
     * Unlike the initial and reload fetches, paging asks the repository to add the page (true).
     */
    fun loadMoreNotifications() {
        loads.launch {
            matchNotificationsRepository.fetchNotifications(true)
        }
    }

    fun loadMoreReceivedNotifications() {
        // Paging for the received list, which also passes true.
        loads.launch {
            receivedNotificationsRepository.fetchNotifications(true)
        }
    }

    /**
     * Tracks the impressions of the list shown, from the fixed start index 2.
     */
    fun loadNextPageIfNeeded() {
        // Passes only a count, not the items: when areNotificationsVisible is true it is the size
        // of matches, otherwise the size of receivedMatches. For example, 12 matches gives 12 with
        // start index 2.
        listPaginator.trackImpressions(
            impressionList = if (areNotificationsVisible.value) matches.value.size
            else receivedMatches.value.size,
            listStartIndex = 2,
        )
    }
}
