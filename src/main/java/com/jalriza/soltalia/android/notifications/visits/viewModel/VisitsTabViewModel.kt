/*
 * Holds the views tab's state as StateFlows that the screen collects. Both lists are filled only
 * from the database: one collector turns stored views notifications into NotificationItem, another
 * turns stored visits into MyInteraction, and the ui states map those through the visual mappers.
 * Network fetches, updates and deletes all run through ListLoads. Deletion is the only step that
 * also edits the in-memory notification list directly.
 */
package com.jalriza.soltalia.android.notifications.visits.viewModel

import androidx.lifecycle.viewModelScope
import app.favorites.entity.ViewsNotificationEntity
import banner.ListTracker
import com.jalriza.soltalia.android.database.data.myinteraction.visit.VisitDao
import com.jalriza.soltalia.android.database.data.notifications.viewsNotifications.ViewsNotificationDao
import com.jalriza.soltalia.android.notifications.data.NotificationTypeCallback
import com.jalriza.soltalia.android.notifications.data.toNotificationGender
import com.jalriza.soltalia.android.notifications.data.toNotificationStatus
import com.jalriza.soltalia.android.notifications.data.toNotificationType
import com.jalriza.soltalia.android.notifications.model.network.response.MyInteraction
import com.jalriza.soltalia.android.notifications.model.network.response.NotificationItem
import com.jalriza.soltalia.android.notifications.model.network.response.NotificationType
import com.jalriza.soltalia.android.notifications.model.ui.NotificationItemVisual
import com.jalriza.soltalia.android.notifications.model.ui.NotificationItemVisualMapper
import com.jalriza.soltalia.android.notifications.myinteraction.core.ui.MyInteractionType
import com.jalriza.soltalia.android.notifications.visits.data.VisitInteractionsRepository
import com.jalriza.soltalia.android.notifications.visits.data.VisitNotificationsRepository
import com.openrelationship.main.R
import com.talvilio.android.analytics.model.AnalyticsEngine
import com.talvilio.android.analytics.model.pageView.PageViewNames
import counters.NotificationCounter
import interactions.MyInteractionVisualMapper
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
import navigation.NavigationDispatcher
import notification.mapping.toNotificationRef
import soltalia.android.architecture.jetpack.viewmodel.ViewModel
import soltalia.android.ui.data.profile.Gender
import soltalia.android.ui.extensions.ListLoads
import soltalia.android.ui.navigation.NavigationAction

/**
 * The views tab: who viewed me (the views notifications) and my visits (the visits I made), with
 * the same rules as the favorites tab. Both lists mirror their tables; the screen reads the
 * repositories' paging state.
 */
class VisitsTabViewModel(
    val notificationsRepository: VisitNotificationsRepository,
    val interactionsRepository: VisitInteractionsRepository,
    private val notificationsStore: ViewsNotificationDao,
    visitStore: VisitDao,
    private val notificationMapper: NotificationItemVisualMapper,
    private val interactionMapper: MyInteractionVisualMapper,
    val navigationManager: NavigationDispatcher,
    val analyticsEngine: AnalyticsEngine,
    val expiringManager: ListTracker,
    notificationCounter: NotificationCounter,
    private val notificationTypeCallback: NotificationTypeCallback,
) : ViewModel<Any>() {

    /**
     * The raw items are kept apart from their visuals so that deleteNotification can look a row up
     * by index and then remove it by id.
     */
    private val notifications = MutableStateFlow<List<NotificationItem>>(emptyList())
    /**
     * Eager sharing starts the mapping at construction, so the value is current before the screen
     * collects. Every item is handed to the mapper with the VISIT type.
     */
    val notificationsUiState: StateFlow<List<NotificationItemVisual>> = notifications
        .map { items -> items.map { notificationMapper.toVisualItem(it, NotificationType.VISIT) } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    private val interactions = MutableStateFlow<List<MyInteraction>>(emptyList())
    val interactionsUiState = interactions
        .map { items -> items.map { interactionMapper.toVisual(it, MyInteractionType.VISIT, false) } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /** Index 1 of the toggle (who viewed me) shows the notifications; my visits come first. */
    val mutableAreNotificationsVisible = MutableStateFlow(false)
    val areNotificationsVisible: StateFlow<Boolean> = mutableAreNotificationsVisible
    /**
     * The page name starts as my visits, matching the toggle's starting state.
     */
    var analyticsPageView = PageViewNames.WHO_I_VISITS

    /**
     * Who viewed me stays loading until loadNotifications runs and its refresh returns, because
     * nothing in init clears this flag.
     */
    private val loadingNotifications = MutableStateFlow(true)
    val isLoadingNotifications: StateFlow<Boolean> = loadingNotifications
    private val loadingInteractions = MutableStateFlow(true)
    val isLoadingInteractions: StateFlow<Boolean> = loadingInteractions

    /**
     * A list counts as empty only once loading is over. With 0 rows and loading true this is
     * false, so no empty message flashes during the first fetch.
     */
    val isNotificationsEmpty = combine(notificationsUiState, loadingNotifications) { items, loading ->
        items.isEmpty() && !loading
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)
    val isInteractionsEmpty = combine(interactionsUiState, loadingInteractions) { items, loading ->
        items.isEmpty() && !loading
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /** The delete confirmation; [notificationIndexToDelete] is the row it asks about. */
    val isExpanded = MutableStateFlow(false)
    /**
     * This is a plain index into the current notifications list. It isn't checked here, and
     * deleteNotification ignores an index past the end.
     */
    var notificationIndexToDelete = 0

    /**
     * The first label is my visits and the second is who visited me, matching toggle indices 0 and
     * 1.
     */
    val toggleButtonsText = MutableStateFlow(
        Pair(R.string.notifications_visits_my_visits, R.string.notifications_visits_who_visited_me)
    )

    /**
     * Only the views count is taken from the counter. It reads 0 until the counter emits.
     */
    val newNotificationsCount = notificationCounter.counts()
        .map { it.views }
        .stateIn(viewModelScope, SharingStarted.Eagerly, 0)

    private val loads = ListLoads(viewModelScope)

    init {
        // A null emission from the table becomes an empty list, which clears the rows.
        notificationsStore.observeUnreadCount()
            .onEach { rows -> notifications.value = rows.orEmpty().map { it.toNotificationItem() } }
            .launchIn(viewModelScope)

        // Each emission replaces the whole interactions list. The gender id goes through
        // Gender.fromId, and partnerAge comes from userPartnerAge.
        visitStore.getVisits()
            .onEach { rows ->
                interactions.value = rows.map {
                    MyInteraction(
                        userId = it.userId,
                        username = it.username,
                        profilePhoto = it.profilePhoto,
                        fullLocation = it.fullLocation,
                        gender = Gender.fromId(it.genderId),
                        age = it.age,
                        partnerAge = it.userPartnerAge,
                        timeAgo = it.timeAgo,
                        isNew = it.isNew,
                    )
                }
            }
            .launchIn(viewModelScope)

        // Only my visits is fetched at start, beginning with its first page. The loading flag is
        // cleared only after that fetch returns.
        loads.launch {
            interactionsRepository.fetchInteractions(false)
            loadingInteractions.value = false
        }

        // While who-viewed-me is shown with rows in it, the pager marks the views read.
        combine(notificationsUiState, areNotificationsVisible) { items, visible -> visible && items.isNotEmpty() }
            .filter { it }
            .onEach { notificationTypeCallback.onNotificationType(NotificationType.VISIT) }
            .launchIn(viewModelScope)
    }

    /** Reloads who viewed me, every page fetched so far. */
    fun loadNotifications() {
        // The loading flag drops only after the refresh returns, which is what first lets the
        // empty state appear.
        loads.launch {
            notificationsRepository.refresh()
            loadingNotifications.value = false
        }
    }

    fun loadMoreNotifications() {
        // true asks for the next page, as in scrollToNextItemIfNeeded.
        loads.launch { notificationsRepository.fetchNotifications(true) }
    }

    /** Loads the next page of my visits. */
    fun scrollToNextItemIfNeeded() {
        loads.launch { interactionsRepository.fetchInteractions(true) }
    }

    /** Opens the visitor's profile; a new notification is marked read, then the list reloads. */
    fun executeAction(item: NotificationItemVisual) {
        // The reload runs only when the server update succeeds and the row was new. An
        // already-read row is still updated but isn't reloaded.
        loads.launch {
            if (notificationsRepository.updateNotification(item.relatedIds) && item.isNew) {
                notificationsRepository.refresh()
            }
        }
        // Analytics and navigation run right away, without waiting for the update launched above,
        // so the profile opens even if that update is slow or fails.
        analyticsEngine.logNotificationClick(item.notificationType.toNotificationRef(), item.relatedUserId)
        navigationManager.navigate(
            NavigationAction(NavigationAction.Action.NavigateToMemberProfile(item.username, PageViewNames.WHO_VISITED_ME, false, false))
        )
    }

    fun deleteNotification(index: Int) {
        // An out-of-range index returns before any call is made.
        val item = notifications.value.getOrNull(index) ?: return
        loads.launch {
            // A null relatedIds becomes an empty value here. The row leaves the in-memory list
            // only after the server confirms the delete, so a failed delete leaves everything
            // unchanged.
            if (notificationsRepository.deleteNotification(item.relatedIds.orEmpty())) {
                notifications.value = notifications.value.filter { it.id != item.id }
                // After removal from memory, the stored row is marked read rather than deleted.
                notificationsStore.markAsRead(item.id)
            }
        }
    }

    /**
     * This reverses the views mapper: the ids pass unchanged, and type, status and gender go back
     * to their network forms.
     */
    private fun ViewsNotificationEntity.toNotificationItem() = NotificationItem(
        id, userId, relatedUserId, username, photo, notificationType.toNotificationType(),
        status.toNotificationStatus(), timeAgo, gender.toNotificationGender(), countUnread, relatedIds
    )
}
