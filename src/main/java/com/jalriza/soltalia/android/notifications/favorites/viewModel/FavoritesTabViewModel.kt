/*
 * Backs a two-tab favorites screen: the people the user favorited, and notifications about who
 * favorited the user. Each list follows the same path: a DAO flow refills a mutable set, the set
 * is published as a list in a MutableStateFlow, and that list is mapped eagerly to UI items.
 * Empty-state flags combine each mapped list with the selected tab and that list's loading flag.
 * Every repository call runs through one ListLoads instance. Deletes, clicks and reloads call a
 * repository first and only then edit the local set and republish it.
 */
package com.jalriza.soltalia.android.notifications.favorites.viewModel

import notification.mapping.toNotificationRef
import androidx.lifecycle.viewModelScope
import com.jalriza.soltalia.android.notifications.data.NotificationEventBus2
import com.jalriza.soltalia.android.notifications.data.NotificationTypeCallback
import com.jalriza.soltalia.android.notifications.data.toNotificationGender
import com.jalriza.soltalia.android.notifications.data.toNotificationStatus
import com.jalriza.soltalia.android.notifications.data.toNotificationType
import com.jalriza.soltalia.android.notifications.favorites.data.FavoriteInteractionsRepository
import com.jalriza.soltalia.android.notifications.favorites.data.FavoriteNotificationsRepository
import com.jalriza.soltalia.android.notifications.model.network.response.MyInteraction
import com.jalriza.soltalia.android.notifications.model.network.response.NotificationItem
import com.jalriza.soltalia.android.notifications.model.network.response.NotificationType as ItemType
import com.jalriza.soltalia.android.notifications.myinteraction.core.ui.MyInteractionType
import com.jalriza.soltalia.android.notifications.model.ui.NotificationItemVisual
import com.jalriza.soltalia.android.notifications.model.ui.NotificationItemVisualMapper
import com.talvilio.android.analytics.model.AnalyticsEngine
import com.talvilio.android.analytics.model.pageView.PageViewNames
import com.talvilio.android.analytics.model.popupclick.OverlayRef
import com.talvilio.android.shared.pusher.counter.NotificationType
import com.talvilio.data.user.data.UserDataRepository
import com.openrelationship.main.R
import counters.NotificationCounter
import soltalia.android.architecture.jetpack.viewmodel.ViewModel
import soltalia.android.ui.data.profile.Gender
import soltalia.android.ui.navigation.NavigationAction
import soltalia.android.ui.extensions.ListLoads
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import interactions.MyInteractionVisualMapper
import navigation.NavigationDispatcher
import notificationsettings.NotificationSettingsSource
import tracking.ListTracker

class FavoritesTabViewModel(
	val favoriteNotificationsRepository: FavoriteNotificationsRepository,
	val favoriteInteractionsRepository: FavoriteInteractionsRepository,
	userDataRepository: UserDataRepository,
	private val notificationUiMapper: NotificationItemVisualMapper,
	private val dateFormatter: MyInteractionVisualMapper,
	val navigator: NavigationDispatcher,
	private val listTracker: ListTracker,
	private val notificationLocalStore: NotificationEventBus2,
	val analyticsEngine: AnalyticsEngine,
	notificationSettingsSource: NotificationSettingsSource,
	notificationCounter: NotificationCounter,
	private val notificationSettings: NotificationTypeCallback,
	val screenTracker: banner.ListTracker,
) : ViewModel<Any>() {

	/** The row the delete confirmation asks about, and what deletes it. */
	var pendingDeleteIndex = 0
	/**
	 * The default does nothing, so invoking it before the screen assigns an action has no effect.
	 */
	var pendingDeleteAction: (Int) -> Unit = {}

	var selectedPageIndex = 0
	var onPositionChanged: ((Int) -> Unit)? = null
	/**
	 * Passed along with profile navigation in onNotificationClicked, and stays DEFAULT unless the
	 * screen sets it.
	 */
	var pageViewName: PageViewNames = PageViewNames.DEFAULT
	/**
	 * Backing set for the emitted list; it is reset on each source emission and edited
	 * on delete.
	 */
	private val whoFavoritedMe = mutableSetOf<NotificationItem>()
	/**
	 * Deletes look rows up here by position, which works because visibleNotificationsFlow maps
	 * this list one to one and keeps its order.
	 */
	private val whoFavoritedMeState = MutableStateFlow<List<NotificationItem>>(emptyList())
	/**
	 * Eager sharing keeps value current without a collector, which trackListImpression depends on.
	 */
	val visibleNotificationsFlow = whoFavoritedMeState
		.map { notifications -> notifications.map { notificationUiMapper.toVisualItem(it, null) } }
		.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
	private val myFavorites = mutableSetOf<MyInteraction>()
	/**
	 * Delete positions index into this list and match myFavoritesFlow row for row.
	 */
	private val myFavoritesState = MutableStateFlow<List<MyInteraction>>(emptyList())
	val myFavoritesFlow = myFavoritesState
		.map { favorites -> favorites.map { dateFormatter.toVisual(it, MyInteractionType.FAVORITE, true) } }
		.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
	/**
	 * True means the who-favorited-me tab is shown and false means my favorites; the screen writes
	 * it directly.
	 */
	val whoFavoritedMeTabSelectedState = MutableStateFlow(false)
	val isWhoFavoritedMeSelected = whoFavoritedMeTabSelectedState
	/**
	 * Starts true so the empty view stays hidden until data arrives or the first fetch returns.
	 */
	private val whoFavoritedMeLoadingState = MutableStateFlow(true)
	val isWhoFavoritedMeLoading = whoFavoritedMeLoadingState
	private val myFavoritesLoadingState = MutableStateFlow(true)
	val isMyFavoritesLoading = myFavoritesLoadingState

	/**
	 * Example: no favorites, tab false and loading false gives true; any of the three changing
	 * re-evaluates it.
	 */
	val myFavoritesEmptyVisibility = combine(
		myFavoritesFlow,
		isWhoFavoritedMeSelected,
		isMyFavoritesLoading
	) { favorites, isSelected, isLoading ->
		favorites.isEmpty() && !isSelected && !isLoading
	}.stateIn(viewModelScope, SharingStarted.Eagerly, false)

	/**
	 * Same rule as above, but it needs the tab to be selected rather than unselected.
	 */
	val whoFavoritedMeEmptyVisibility = combine(
		visibleNotificationsFlow,
		isWhoFavoritedMeSelected,
		isWhoFavoritedMeLoading
	) { notifications, isSelected, isLoading ->
		notifications.isEmpty() && isSelected && !isLoading
	}.stateIn(viewModelScope, SharingStarted.Eagerly, false)

	/**
	 * The defaults are replaced in init for couple accounts.
	 */
	val tabTitles = MutableStateFlow(
		Pair(
			R.string.notifications_favorites_my_favorites,
			R.string.notifications_favorites_who_favorited_me
		)
	)
	/**
	 * Cleared in onDeleteDialogDismissed.
	 */
	val deleteDialogVisible = MutableStateFlow(false)

	/**
	 * Reports 0 until the counter's first emission.
	 */
	val notificationCount = notificationCounter.counts()
		.map { it.favorites }
		.stateIn(viewModelScope, SharingStarted.Eagerly, 0)

	private val loads = ListLoads(viewModelScope)

	init {
		// A non-empty emission replaces the set wholesale and ends loading. An empty emission
		// clears the set but leaves loading untouched, so the empty view waits for loadFavorites.
		viewModelScope.launch {
			favoriteInteractionsRepository.dao
				.getFavorites()
				.collect { interactions ->
					if (interactions.isNotEmpty()) {
						// The set is cleared before refilling because each emission carries the
						// full list; equal items collapse into one.
						myFavorites.clear()
						myFavorites.addAll(
							interactions.map { interaction ->
								MyInteraction(
									userId = interaction.userId,
									username = interaction.username,
									profilePhoto = interaction.profilePhotoUrl,
									age = interaction.age,
									gender = Gender.fromId(interaction.genderId),
									fullLocation = interaction.fullLocation,
									partnerAge = interaction.partnerAge,
									timeAgo = interaction.timeAgo,
									isNew = interaction.isNew
								)
							}
						)
						myFavoritesState.value = myFavorites.toList()
						myFavoritesLoadingState.value = false
					} else {
						myFavorites.clear()
						myFavoritesState.value = emptyList()
					}
				}
		}

		viewModelScope.launch {
			// A null emission is treated as an empty list.
			favoriteNotificationsRepository.dao
				.observeUnreadCount()
				.map { it.orEmpty() }
				.collect { notifications ->
					if (notifications.isNotEmpty()) {
						whoFavoritedMe.clear()
						whoFavoritedMe.addAll(
							notifications.map { notification ->
								NotificationItem(
									id = notification.id,
									userId = notification.userId.toInt(),
									relatedUserId = notification.relatedUserId.toInt(),
									username = notification.username,
									photo = notification.profilePhoto,
									notificationType = notification.entityNotificationType.toNotificationType(),
									status = notification.status.toNotificationStatus(),
									timeAgo = notification.userPartnerAge,
									gender = notification.gender.toNotificationGender(),
									countUnread = notification.countUnread,
									relatedIds = notification.relatedIds
								)
							}
						)
						whoFavoritedMeState.value = whoFavoritedMe.toList()
						whoFavoritedMeLoadingState.value = false
					} else {
						whoFavoritedMe.clear()
						whoFavoritedMeState.value = emptyList()
					}
				}
		}

		// The bulk-update observer is attached before the first fetch starts, so it sees the first
		// non-empty list.
		setupBulkUpdate()
		loadFavorites()

		// Any FAVORITE event from the settings source reloads both lists.
		viewModelScope.launch {
			notificationSettingsSource.notificationTypes
				.filter { it == NotificationType.FAVORITE }
				.collect { reloadFavorites() }
		}

		// Titles are read once at construction: if user data is still null here, the defaults
		// stay, and later changes are not observed.
		userDataRepository.userData.value?.let { userData ->
			tabTitles.value = when (userData.gender) {
				Gender.COUPLE -> Pair(
					R.string.notifications_favorites_our_favorites,
					R.string.notifications_favorites_who_favorited_us
				)

				else -> Pair(
					R.string.notifications_favorites_my_favorites,
					R.string.notifications_favorites_who_favorited_me
				)
			}
		}
	}

	private fun setupBulkUpdate() {
		// combine re-emits when either source changes. So every list change while the tab is
		// selected, and every switch to the tab with rows present, calls onNotificationType again.
		combine(visibleNotificationsFlow, isWhoFavoritedMeSelected) { notifications, isSelected ->
			if (isSelected) notifications else emptyList()
		}
			.filter { it.isNotEmpty() }
			.onEach { notificationSettings.onNotificationType(ItemType.FAVORITE) }
			.launchIn(viewModelScope)
	}

	/**
	 * The two fetches run one after the other. Each loading flag clears as soon as its fetch
	 * returns, whatever it fetched.
	 */
	private fun loadFavorites() {
		loads.launch {
			favoriteNotificationsRepository.fetchNotifications(isRefreshing = false)
			whoFavoritedMeLoadingState.value = false
			favoriteInteractionsRepository.fetchInteractions(isRefreshing = false)
			myFavoritesLoadingState.value = false
		}
	}

	/**
	 * Reloads both lists from their first page.
	 */
	fun reloadFavorites() {
		loads.launch {
			favoriteNotificationsRepository.refresh()
			favoriteInteractionsRepository.run {
				// Every page fetched so far again, from the first.
				pageSize = (if (page - 1 < 1) 1 else page - 1) * 50
				// The total is reset so the fresh first page is not judged against the old count.
				totalCount = 0
				page = 1
				fetchInteractions(isRefreshing = false)
			}
		}
	}

	fun deleteFavoriteAtPosition(position: Int) {
		// An out-of-range position returns without launching anything. The item is captured before
		// the launch, so later list changes cannot shift the target.
		val favorite = myFavoritesState.value.getOrNull(position) ?: return
		loads.launch {
			val deleted = favoriteInteractionsRepository.deleteInteraction(favorite)
			// Analytics and local removal happen only on success; on failure the row stays.
			if (deleted) {
				analyticsEngine.logOverlayClick(
					ref = OverlayRef.REMOVE_FAVORITE,
					positive = true,
					relatedUserId = favorite.userId
				)
				myFavorites.remove(favorite)
				myFavoritesState.value = myFavorites.toList()
			}
		}
	}

	fun deleteNotificationAtPosition(position: Int) {
		val notification = whoFavoritedMeState.value.getOrNull(position) ?: return
		loads.launch {
			// Null relatedIds are sent as an empty list.
			if (favoriteNotificationsRepository.deleteNotification(notification.relatedIds.orEmpty())) {
				// The match is by id rather than equality, so the row is still found if a newer
				// emission changed its other fields.
				whoFavoritedMe.firstOrNull { item -> item.id == notification.id }?.let { whoFavoritedMe.remove(it) }
				whoFavoritedMeState.value = whoFavoritedMe.toList()
				// The id is announced on the bus after the local list is republished, and the
				// server state is refreshed afterwards.
				notificationLocalStore.emit(notification.id)
				favoriteNotificationsRepository.refresh()
			}
		}
	}

	fun onNotificationClicked(item: NotificationItemVisual) {
		loads.launch {
			// Refreshes only when the update succeeded and the item was new. Analytics and
			// navigation below do not wait for this launch.
			if (favoriteNotificationsRepository.updateNotification(item.relatedIds) && item.isNew) favoriteNotificationsRepository.refresh()
		}
		val notificationRef = item.notificationType.toNotificationRef()
		analyticsEngine.logNotificationClick(
			ref = notificationRef,
			relatedUserId = item.relatedUserId
		)
		navigator.navigate(NavigationAction(NavigationAction.Action.NavigateToMemberProfile(item.username, pageViewName)))
	}

	fun onDeleteDialogDismissed(act: Boolean) {
		// act true logs a negative removal click; the dialog is hidden either way.
		if (act) {
			analyticsEngine.logOverlayClick(
				ref = OverlayRef.REMOVE_FAVORITE,
				positive = false
			)
		}

		deleteDialogVisible.value = false
	}

	fun loadMoreMyFavorites() {
		loads.launch {
			// Pagination passes isRefreshing = true, while the first load and reloads pass false.
			favoriteInteractionsRepository.fetchInteractions(isRefreshing = true)
		}
	}

	fun loadMoreWhoFavoritedMe() {
		loads.launch {
			favoriteNotificationsRepository.fetchNotifications(isRefreshing = true)
		}
	}

	/**
	 * The count comes from whichever tab is selected, read from the eager flows; the start index
	 * is fixed at 2.
	 */
	fun trackListImpression() {
		listTracker.trackImpressions(
			impressionList = if (isWhoFavoritedMeSelected.value) visibleNotificationsFlow.value.size else myFavoritesFlow.value.size,
			listStartIndex = 2
		)
	}
}
