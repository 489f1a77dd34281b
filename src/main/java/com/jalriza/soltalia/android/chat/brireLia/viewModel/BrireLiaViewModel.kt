/*
 * Keeps the chat inbox list and decides when to refetch it. Stored rows from the repository's DAO
 * are mapped into BrireLia items, and brireLiaState combines those items with the loading flag.
 * Refetches come from three sources: a regained connection, message notifications, and
 * sent-message events on a per-user pusher presence channel. The last two stop once
 * onBrireLiaClicked has run. The caller sets conversationSelected before deleteBrireLia.
 * onBrireLiaClicked puts the chosen user's profile into the shared OpenedChatProfile holder.
 */
package com.jalriza.soltalia.android.chat.brireLia.viewModel

import chat.OpenedChatProfile
import androidx.lifecycle.viewModelScope
import com.jalriza.soltalia.android.chat.brireLia.data.BrireLiaRepository
import com.talvilio.android.analytics.model.AnalyticsEngine
import com.talvilio.android.analytics.model.notificationclick.NotificationRef
import com.talvilio.android.analytics.model.pageView.PageViewNames
import com.talvilio.android.analytics.model.popupclick.OverlayRef
import com.talvilio.android.shared.pusher.PusherChannel
import com.talvilio.android.shared.pusher.counter.NotificationType
import com.talvilio.data.user.data.UserDataRepository
import soltalia.android.architecture.jetpack.viewmodel.ViewModel
import soltalia.android.ui.chat.ChatMessageType
import soltalia.android.ui.data.profile.PhotoUrl
import soltalia.android.ui.data.profile.Profile
import soltalia.android.ui.data.profile.ProfilePhoto
import app.chat.inbox.BrireLia
import app.chat.inbox.BrireLiaUser
import soltalia.android.ui.extensions.ListLoads
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import navigation.NavigationDispatcher
import connectivity.ConnectionMonitor
import notificationsettings.NotificationSettingsSource
import chat2.MessageSentListener as PresenceListener
import chat2.PusherTriggerService
import com.pusher.client.Pusher
import tracking.ListTracker

class BrireLiaViewModel(
	val brireLiaRepository: BrireLiaRepository,
	val connectionManager: ListTracker,
	notificationSettingsSource: NotificationSettingsSource,
	val analyticsEngine: AnalyticsEngine,
	connectionMonitor: ConnectionMonitor,
	userDataRepository: UserDataRepository,
	private val pusherSubscriber: PusherTriggerService,
	private val sessionUserStore: NavigationDispatcher
) : ViewModel<Any>() {

	/**
	 * Set from outside. deleteBrireLia does nothing while this is null, and clears it only after a
	 * successful delete.
	 */
	var conversationSelected: BrireLia? = null

	val networkAvailable = MutableStateFlow(false)
	/**
	 * Starts true and is set false only in onBrireLiaClicked, with no reset here. It gates
	 * notification and sent-message refetches, but not reconnect refetches.
	 */
	var shouldAutoFetch = true

	val progress = MutableStateFlow(true)
	/**
	 * This is a read-only view of progress, so both always hold the same value.
	 */
	val isLoading: StateFlow<Boolean> = progress

	private val loads = ListLoads(viewModelScope)

	// The pusher this view model made last; the shared subscriber's field may hold the chat's.
	private var userPusher: Pusher? = null

	/**
	 * Emits a new list each time observeAll emits. Each row is copied field by field, and the
	 * numeric typeId is turned into a ChatMessageType through fromId.
	 */
	val brireLiaItems = brireLiaRepository.brireLiaDao
			.observeAll()
			.map { models ->
				models.map { brireLia ->
					val chatMessageTypeEnum = ChatMessageType.fromId(brireLia.typeId)

					BrireLia(
						conversationId = brireLia.conversationId,
						id = brireLia.id,
						conversationUser = BrireLiaUser(
							id = brireLia.conversationUser.id,
							username = brireLia.conversationUser.username,
							gender = brireLia.conversationUser.gender,
							profilePhoto = brireLia.conversationUser.profilePhoto,
							fullLocation = brireLia.conversationUser.fullLocation,
							lookingFor = brireLia.conversationUser.lookingFor,
							isBlocked = brireLia.conversationUser.isBlocked,
							isDeleted = brireLia.conversationUser.isDeleted
						),
						countUnread = brireLia.countUnread,
						body = brireLia.body,
						type = chatMessageTypeEnum,
						originalTimestamp = brireLia.originalTimestamp,
						timestamp = brireLia.timestamp
					)
				}
			}

	// True when the inbox has no conversations and nothing is loading
	val brireLiaState = combine(brireLiaItems, isLoading) { messages, loading ->
		messages.isEmpty() && !loading
	}.stateIn(viewModelScope, SharingStarted.Eagerly, false)

	init {
		// Null (unknown) values are skipped. Every true value starts a full refetch, including one
		// that arrives while the initial load is still running. stateIn here only keeps the flow
		// collected.
		connectionMonitor.connectivity
			.filterNotNull()
			.onEach { isConnected ->
				if (isConnected) {
					fetchBrireLia()
				}
			}
			.stateIn(viewModelScope, SharingStarted.Eagerly, null)

		// Only MESSAGE notifications pass, so other notification types never refresh the inbox.
		notificationSettingsSource
			.notificationTypes.filter {
				it == NotificationType.MESSAGE
			}.onEach {
				// After onBrireLiaClicked, incoming message notifications no longer refresh the
				// inbox for the rest of this view model's life.
				if (shouldAutoFetch) {
					fetchBrireLia()
				}
			}
			.launchIn(viewModelScope)

		userDataRepository
			.state
			.filterNotNull()
			.onEach { userState ->
				val userId = userState.userId
				// Runs again on every non-null user state, disconnecting the previous pusher, creating
				// and storing a new one and adding another sentMessages collector each time.
				userPusher?.disconnect()
				// The pusher is stored both locally and on the shared subscriber, so onCleared can
				// reach it through the subscriber.
				val pusher = pusherSubscriber.pusherFactory.create(userId)
				userPusher = pusher
				pusherSubscriber.pusher = pusher
				val mobileChannel = PusherChannel.MOBILE.getChannelName(userId)

				// Listens on the user's MOBILE channel for "message-sent" events, which go to a
				// listener built around pusherSubscriber.
				pusher.subscribePresence(
					mobileChannel,
					PresenceListener(pusherSubscriber),
					"message-sent"
				)
				// Only messages sent by the current user pass. Repeats of the same event in a row
				// are dropped before refetching.
				pusherSubscriber
					.sentMessages
					.filter { it.sender == userId }
					.distinctUntilChanged()
					.onEach {
						if (shouldAutoFetch) {
							fetchBrireLia()
						}
					}.launchIn(viewModelScope)
			}
			.launchIn(viewModelScope)

		// Initial load owns the progress flag; later refreshes via fetchBrireLia leave it
		// untouched, so empty can only turn true after this first fetch has finished.
		loads.launch {
			progress.value = true
			// Paging is reset before the fetch so that fetchBrireLia(false) loads from the first
			// page again.
			brireLiaRepository.paginator.reset()
			brireLiaRepository.fetchBrireLia(false)
			progress.value = false
		}
	}

	/**
	 * Does the same reset-then-first-page load as init, but leaves progress alone, so the empty
	 * state can show during a refresh.
	 */
	fun fetchBrireLia() {
		loads.launch {
			brireLiaRepository.paginator.reset()
			brireLiaRepository.fetchBrireLia(false)
		}
	}

	/**
	 * If currentPage is 1, this returns without fetching. If currentPage is 2 and that is not the
	 * last page, it calls fetchBrireLia(true) to add the next page.
	 */
	fun loadMoreBrireLia() {
		loads.launch {
			// The first page comes with a full load (one that failed leaves the page at 1); appending
			// it too would ask it twice and count it twice.
			if (brireLiaRepository.paginator.currentPage() == 1 || brireLiaRepository.paginator.isLastPage()) return@launch
			brireLiaRepository.fetchBrireLia(true)
		}
	}

	fun deleteBrireLia() {
		// The selection is captured before launching, so reselecting during the request does not
		// change which conversation is deleted.
		conversationSelected?.let {
			viewModelScope.launch {
				val conversationId = it.conversationId
				val opponentId = it.conversationUser.id

				val result =
					brireLiaRepository.deleteBrireLia(opponentId, conversationId)

				// The local row is removed only after the server delete returns true. On failure,
				// the row, the selection and the analytics event are all left untouched.
				if (result) {
					brireLiaRepository.brireLiaDao.deleteByConversationId(conversationId)

					analyticsEngine.logOverlayClick(
						ref = OverlayRef.DELETE_MESSAGE,
						positive = true,
						relatedUserId = opponentId
					)
					conversationSelected = null
				}
			}
		}
	}

	fun onBrireLiaClicked(item: BrireLia) {
		val brireLiaUser = item.conversationUser

		// For example, countUnread 3 logs a notification click for this user, while 0 logs
		// nothing.
		if (item.countUnread > 0) {
			viewModelScope.launch {
				analyticsEngine.logNotificationClick(NotificationRef.MESSAGE, brireLiaUser.id)
			}
		}

		// Only the 500 square image URL is filled, from the user's profilePhoto string.
		val mockPhoto = ProfilePhoto(
			photoUrl = PhotoUrl(
				imageSquare500 = brireLiaUser.profilePhoto
			)
		)

		// Overwrites whatever profile the shared holder had, with fields taken from the clicked
		// conversation's user.
		OpenedChatProfile.profile = Profile(
			userId = brireLiaUser.id,
			username = brireLiaUser.username,
			fullLocation = brireLiaUser.fullLocation,
			gender = brireLiaUser.gender,
			profilePhoto = mockPhoto,
			lookingFor = brireLiaUser.lookingFor
		)

		analyticsEngine.logPageView(PageViewNames.INBOX, goto = PageViewNames.CONVERSATION_INBOX)
		shouldAutoFetch = false
	}

	override fun onCleared() {
		super.onCleared()

		connectionManager.clear()
		// Disconnects whichever pusher the subscriber holds at this moment.
		pusherSubscriber.pusher?.disconnect()
	}
}
