package com.jalriza.soltalia.android.memberProfile.viewModel

import androidx.lifecycle.viewModelScope
import behaviour.ChatMatchEventListener
import com.jalriza.soltalia.android.block.data.BlockRepository
import com.jalriza.soltalia.android.memberProfile.data.MemberProfileRepository
import com.jalriza.soltalia.android.memberProfile.model.ui.MemberNavigationButtonsVisual
import com.jalriza.soltalia.android.memberProfile.model.ui.MemberProfileModelPlaceholder
import com.jalriza.soltalia.android.memberProfile.model.ui.MemberProfileVisual
import com.jalriza.soltalia.android.memberProfile.model.ui.MemberProfileVisualFactory
import com.jalriza.soltalia.android.memberProfile.model.ui.PrivatePhotosButtonsVisual
import com.jalriza.soltalia.android.photos.data.PrivatePhotosManagementRepository
import com.jalriza.soltalia.android.photos.fullscreenPhotos.FullscreenPhotosPlaceholder
import com.jalriza.soltalia.android.photos.fullscreenPhotos.FullscreenPhotosVisual
import com.talvilio.android.analytics.data.FirstUseTracker
import com.talvilio.android.analytics.model.AnalyticsEngine
import com.talvilio.android.analytics.model.popupclick.OverlayRef
import com.talvilio.android.pushnotifications.NotificationsLab
import com.talvilio.data.chat.data.ChatRepository
import com.talvilio.data.user.data.UserDataRepository
import com.openrelationship.main.R
import events.UiEvent
import soltalia.android.architecture.extensions.ensureHttps
import soltalia.android.architecture.jetpack.viewmodel.ViewModel
import soltalia.android.ui.data.profile.MatchStatus
import soltalia.android.ui.data.profile.PrivatePhotosAccessMap
import soltalia.android.ui.data.profile.PrivatePhotosShareState
import soltalia.android.ui.data.profile.Profile
import soltalia.android.ui.data.profile.attributes.ProfileAttributesItemsFactory
import soltalia.android.ui.data.profile.attributes.ProfileAttributeItem
import soltalia.android.ui.displayBehaviour.DisplayBehaviourType
import soltalia.android.ui.navigation.NavigationAction
import soltalia.android.ui.photoGallery.PhotoGalleryVisual
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.database.mapping.ProfileMapper
import navigation.NavigationDispatcher
import store.UserProfileStore as MutableStore
import app.profile2.UserProfileInfo

/**
 * View model for member profile
 */
class MemberProfileViewModel(
    private val memberProfileRepository: MemberProfileRepository,
    private val privatePhotosRepository: PrivatePhotosManagementRepository,
    private val blockRepository: BlockRepository,
    private val userDataRepository: UserDataRepository,
    private val visualFactory: MemberProfileVisualFactory,
    private val fullscreenPlaceholder: FullscreenPhotosPlaceholder,
    private val modelPlaceholder: MemberProfileModelPlaceholder,
    private val attributesItemsFactory: ProfileAttributesItemsFactory,
    private val navigationDispatcher: NavigationDispatcher,
    private val notificationsLab: NotificationsLab,
    private val chatRepository: ChatRepository,
    private val garvaNixEventListener: ChatMatchEventListener,
    val analyticsEngine: AnalyticsEngine,
    private val profileMapper: ProfileMapper,
    private val tracker: FirstUseTracker
) : ViewModel<Any>() {

    /**
     * Public and mutable so the view can set it.
     */
    val isSharing = MutableStateFlow(false)

    /**
     * This represents a list of photos that we expand and render one by one
     */
    val photos = MutableStateFlow(emptyList<PhotoGalleryVisual>())

    val profile = MutableStateFlow<Profile?>(null)

    /**
     * Visual state (photo list, expand flag, private access map) is reset only when the member id
     * changes, so refreshing the same member keeps local edits such as unlocked placeholders or
     * the current expand state.
     */
    private val profileChanges = profile.filterNotNull().map(visualFactory::map)
        .onEach { visual ->

            if (lastProfileId == null || lastProfileId != visual.userId) {
                lastProfileId = visual.userId

                photos.value = visual.photos
                // Expand photo
                if (photos.value.isNotEmpty()) {
                    // The first photo decides the initial expand state: a private placeholder or a
                    // missing flag starts expanded, a visible photo starts collapsed.
                    expandPhotoVisibleState.value = photos.value.firstOrNull()?.isPrivatePlaceholder != false
                }
                privatePhotosAccess.value = visual.privatePhotosAccessMap
                // Clears notifications tagged with this member's username once their profile is
                // shown.
                notificationsLab.cancelByTag(visual.username)
            }
        }

    /**
     * Eager sharing keeps the onEach side effects running even with no collector; the default
     * visual has userId 0, which emptyVisible treats as "no member".
     */
    val memberProfileVisual: StateFlow<MemberProfileVisual> =
        profileChanges.stateIn(viewModelScope, SharingStarted.Eagerly, MemberProfileVisual())

    /**
     * Declared after the flow that writes it, but that writer only runs when a profile arrives,
     * after construction, so the field is initialised by then.
     */
    private val privatePhotosAccess = MutableStateFlow<PrivatePhotosAccessMap?>(null)

    val privatePhotosButtons: StateFlow<PrivatePhotosButtonsVisual> =
        PrivatePhotosButtonsFlow(privatePhotosAccess.filterNotNull(), this)
            .stateIn(viewModelScope, SharingStarted.Eagerly, PrivatePhotosButtonsVisual())

    /**
     * Maps the profile again on its own rather than reading memberProfileVisual, so these lists
     * follow the raw profile even when the same member is refreshed.
     */
    val visiblePhotos = profile.filterNotNull().map { visualFactory.map(it) }
        .mapNotNull { visual ->
            visual.photos
        }.stateIn(viewModelScope, SharingStarted.Eagerly, listOf())

    val requestedPhotos = profile.filterNotNull().map { visualFactory.map(it) }
        .mapNotNull { visual ->
            visual.requestedPhotos
        }.stateIn(viewModelScope, SharingStarted.Eagerly, listOf())

    private val profileLoadingState = MutableStateFlow(true)

    val profileLoading: StateFlow<Boolean> = profileLoadingState

    private val matchLoadingState = MutableStateFlow(true)

    val matchLoading: StateFlow<Boolean> = matchLoadingState

    private val favoriteLoadingState = MutableStateFlow(true)

    val favoriteLoading: StateFlow<Boolean> = favoriteLoadingState

    private val photosLoadingState = MutableStateFlow(false)

    val photosLoading: StateFlow<Boolean> = photosLoadingState

    private val navigationButtonsState = MutableStateFlow(MemberNavigationButtonsVisual())

    val navigationButtons: StateFlow<MemberNavigationButtonsVisual> = navigationButtonsState

    val usernameState = MutableStateFlow<String?>(null)

    /**
     * True when loading has finished without a member to show
     */
    val emptyVisible = combine(
        memberProfileVisual,
        profileLoading,
    ) { visual, loading ->
        !loading && visual.userId == 0
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    private val expandPhotoVisibleState = MutableStateFlow(true)

    /**
     * Used for views to indicate current photo in view pager
     */
    private val currentPositionState = MutableStateFlow(-1)

    val currentPosition: StateFlow<Int> = currentPositionState

    val expandPhotoVisible = combine(
        memberProfileVisual,
        expandPhotoVisibleState,
    ) { visual, expand ->
        visual.photos.size > 1 && expand
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * Null until the first mapping runs, so observers can tell "not yet known" from an actual
     * false.
     */
    val shadowVisible = expandPhotoVisibleState.map<Boolean, Boolean?> {
        !it
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Indicates number of photos interactive element
     */
    val photoCountIndicatorVisible = combine(
        memberProfileVisual,
        expandPhotoVisibleState,
    ) { visual, expand ->
        expand && visual.photos.size > 1
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * Username and other data controls visibility.
     */
    val usernameLocationVisible = combine(
        expandPhotoVisibleState,
        emptyVisible,
    ) { expand, empty ->
        !expand && !empty
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * Runs once per distinct username emitted; StateFlow skips equal values, so setting the same
     * username again does not reload.
     */
    init {
        // Loads the profile of every new username
        usernameState.filterNotNull().onEach { username ->
            profileLoadingState.value = profile.value == null

            // withNeighbours is read when each load starts, so it must be set before usernameState
            // changes to take effect.
            profile.value = memberProfileRepository.getProfile(username = username, withNeighbours = withNeighbours)

            profileLoadingState.value = false

            // The neighbour lookups must run after getProfile, which is expected to position the
            // repository on this member.
            navigationButtonsState.value = navigationButtonsState.value.copy(
                true,
                memberProfileRepository.neighbours.previous() != null,
                memberProfileRepository.neighbours.next() != null,
            )

            // The visit is recorded only after the profile has been fetched and published.
            memberProfileRepository.visitMember(username)

            garvaNixEventListener.trigger(DisplayBehaviourType.PROFILE_VISITS)
        }.launchIn(viewModelScope)
    }

    /**
     * Id of the member whose visual state was applied last
     */
    private var lastProfileId: Int? = null

    /**
     * Passed to the repository when loading a profile
     */
    var withNeighbours = false

    /**
     * Flags owned and written by callers; this class never reads them.
     */
    var isSyncing = false

    var isRefreshing = false

    /**
     * Current position in view pager
     */
    private var pageIndex: Int = 0

    /**
     * View event that will help us communicate with view layer
     */
    sealed class ViewEvent : UiEvent() {

        object NavigateBack : ViewEvent()

        object Refresh : ViewEvent()

        object RejectedByUser : ViewEvent()

        data class AskForPhoto(val username: String, val userId: Int) : ViewEvent()

        data class ShowPopup(val messageRes: Int, val colorRes: Int) : ViewEvent()

        data class ToFullscreenPhoto(val fullscreenPhotos: FullscreenPhotosVisual) :
            ViewEvent()
    }

    /**
     * Blocks the member and leaves the profile
     */
    fun blockMember() {

        /**
         * Track block
         */
        analyticsEngine.logOverlayClick(
            ref = OverlayRef.BLOCK,
            positive = true,
            relatedUserId = memberId(),
        )

        // The analytics event above fires before the block request, so it is logged even if
        // blocking fails.
        viewModelScope.launch {
            /**
             * Show loader
             */
            profileLoadingState.value = true

            /**
             * Block user
             */
            blockRepository.blockMember(memberId())

            // The loader is left on on purpose: the screen is closed right after, so hiding it
            // would only flash the profile.
            profileLoadingState.value = true

            tracker.track()

            // Navigate back
            sendNavigationAction(ViewEvent.NavigateBack)
            // Both the view event and the dispatcher are notified of leaving the profile.
            navigationDispatcher.dispatch(action = NavigationAction(NavigationAction.Action.Back))
        }
    }

    /**
     *  Returns userId of currently visible user
     */
    private fun memberId(): Int {
        // Returns 0 while no profile has been mapped yet, since that is the default visual's id.
        return memberProfileVisual.value.userId
    }

    /**
     * Requests access to the private photos of the member
     */
    fun requestPrivatePhotos() {
        viewModelScope.launch {
            /**
             * Sync with server
             */
            val access = privatePhotosRepository.requestPrivatePhotos(memberId())

            /**
             * Show button changes right away and default back to previous value is response from backend is dripped (ignored)
             */
            updatePrivatePhotosAccess(
                mapAccess = access,
                mapAccessPlaceholder = privatePhotosAccess.value?.copy(request = false, requested = true)
            )
        }
    }

    /**
     * Sends a message to the member
     */
    fun sendMessage(message: String) {
        // The message goes to whichever member is visible when the coroutine runs, not when it was
        // called.
        viewModelScope.launch {
            val context = chatRepository.sendMessage(
                conversationId = memberProfileVisual.value.userId,
                message = message,
                genderId = memberProfileVisual.value.gender.id
            )

            // A null result means no confirmation popup; no error is shown.
            if (context != null) {
                sendNavigationAction(
                    ViewEvent.ShowPopup(
                        R.string.member_message_sent,
                        R.color.primary
                    )
                )
            }
        }
    }

    /**
     * Some visual components have to register changes with model
     */
    fun onPageChanged(position: Int) {
        /**
         * Remember current page
         */
        pageIndex = position

        // Pages outside the list count as placeholders and expand the photo; otherwise the page's
        // placeholder flag decides.
        expandPhotoVisibleState.value = photos.value.getOrNull(position)?.isPrivatePlaceholder ?: true
    }

    /**
     * Adds the member to favorites or removes it from them
     */
    fun updateFavorite() {
        viewModelScope.launch {
            // The loading flags use inverted meaning here: false while the request runs, true when
            // idle.
            favoriteLoadingState.value = false

            tracker.track()

            // The direction is picked from the visual at launch, so two quick taps can both send
            // the same request.
            val success = if (memberProfileVisual.value.isFavorite) {
                /**
                 * Update repository call. True if success
                 */
                memberProfileRepository.removeFavorite(memberId())
            } else {
                /**
                 * Update repository call. True if success
                 */
                val success = memberProfileRepository.addFavorite(memberId())

                /**
                 * Show success
                 */
                if (success) {
                    sendNavigationAction(
                        ViewEvent.ShowPopup(
                            R.string.member_added_to_favorites,
                            R.color.favoriteIndicatorBackgroundBlue
                        )
                    )
                }

                /**
                 * Return
                 */
                success
            }

            /**
             * Update UI in case of success
             */
            if (success) {
                // Flips the favorite flag from the current visual rather than from the request
                // that was made.
                profile.update {
                    val stateVisual = memberProfileVisual.value
                    it?.copy(isFavorite = !stateVisual.isFavorite)
                }
            }

            favoriteLoadingState.value = true
        }
    }

    /**
     * Sends or answers a match request for the member
     */
    fun updateMatch() {
        viewModelScope.launch {
            matchLoadingState.value = false

            tracker.track()

            // REQUEST_SENT does nothing and FRIENDS_BY_USER only navigates; in both cases null
            // skips the profile update.
            val matchStatus = when (memberProfileVisual.value.matchStatus) {

                MatchStatus.REQUEST_SENT -> {
                    null
                }

                /**
                 * Already friends, redirect to its a match UI
                 */
                MatchStatus.FRIENDS_BY_USER -> {
                    navigateToItsAMatch()

                    null
                }

                else -> {
                    /**
                     * Update repository call
                     */
                    memberProfileRepository.matchMember(
                        memberId(),
                        memberProfileVisual.value.matchStatus
                    )
                }
            }

            /**
             * Update UI in case of success
             */
            if (matchStatus != null) {
                // The returned status replaces the stored one before the popup or navigation is
                // triggered.
                profile.update {
                    it?.copy(matchStatus = matchStatus)
                }

                when (matchStatus) {
                    /**
                     * Show success
                     */
                    MatchStatus.REQUEST_SENT -> {
                        sendNavigationAction(
                            ViewEvent.ShowPopup(
                                R.string.member_added_to_match,
                                R.color.taldeLiaGreen
                            )
                        )
                    }

                    MatchStatus.REJECTED_BY_USER -> {
                        sendNavigationAction(ViewEvent.RejectedByUser)
                    }

                    MatchStatus.FRIENDS_BY_USER -> {
                        navigateToItsAMatch()
                    }

                    else -> Unit
                }
            }

            matchLoadingState.value = true
        }
    }

    /**
     * Same optimistic unlock as a request, but without any server call.
     */
    fun updateZensaZaPlaceholderFromFullPhotoScreen() {
        viewModelScope.launch {
            updatePrivatePlaceholders()
            updatePrivatePhotosAccess(
                mapAccess = null,
                mapAccessPlaceholder = privatePhotosAccess.value?.copy(unlocked = true, requested = false)
            )
        }
    }

    fun onPrivatePhotosButtonClick() {
        // The action is chosen from the button state at the moment of the tap.
        when (privatePhotosButtons.value.shareState) {
            PrivatePhotosShareState.BLOCK_ACCESS -> viewModelScope.launch { blockAccessToPrivatePhotos() }
            else -> viewModelScope.launch { sharePrivatePhotos() }
        }
    }

    /**
     * Shares the private photos with the member
     */
    private suspend fun sharePrivatePhotos() {
        /**
         * Track
         */
        analyticsEngine.logOverlayClick(
            ref = OverlayRef.PRIVATE_PHOTOGALLERY_SHARE,
            relatedUserId = memberId(),
            positive = true
        )

        /**
         * Sync with server
         */
        val access = privatePhotosRepository.sharePrivatePhotos(memberId())

        // Optimistic fallback: the map is marked shared and not blocked when the server returns
        // nothing.
        updatePrivatePhotosAccess(
            mapAccess = access,
            mapAccessPlaceholder = privatePhotosAccess.value?.copy(
                share = false,
                block = true
            )
        )
    }

    /**
     * Stops sharing the private photos with the member
     */
    private suspend fun blockAccessToPrivatePhotos() {
        /**
         * Track
         */
        analyticsEngine.logOverlayClick(
            ref = OverlayRef.PRIVATE_PHOTOGALLERY_STOP_SHARING,
            relatedUserId = memberId(),
            positive = true
        )

        /**
         * Sync with server
         */
        val access = privatePhotosRepository.blockAccessToPrivatePhotos(memberId())

        // Optimistic fallback: the map is marked blocked and not shared when the server returns
        // nothing.
        updatePrivatePhotosAccess(
            mapAccess = access,
            mapAccessPlaceholder = privatePhotosAccess.value?.copy(
                share = true,
                block = false
            )
        )
    }

    private fun updatePrivatePhotosAccess(
        mapAccess: PrivatePhotosAccessMap?,
        mapAccessPlaceholder: PrivatePhotosAccessMap?,
    ) {
        // Applies the server result when there is one, otherwise the optimistic placeholder; when
        // both are null (no access map loaded yet) the current value is left untouched.
        privatePhotosAccess.value = mapAccess ?: mapAccessPlaceholder ?: return
    }

    private fun updatePrivatePlaceholders() {
        // Turns every private placeholder into a visible photo; other entries stay the same.
        photos.update {
            it.map {
                /**
                 * Remove placeholders for photos that were previously unlocked
                 */
                if (it.isPrivatePlaceholder) {
                    it.copy(isPrivatePlaceholder = false)
                } else {
                    it
                }
            }
        }
    }

    private fun navigateToItsAMatch() {
        val profileCache = profile.value

        // Shared store written before navigation so the next screen can read the member; set to
        // null when no profile is loaded.
        MutableStore.userProfileInfo = if (profileCache != null) {
            val profilePhoto = profileCache.profilePhoto

            // Square 500 image URL forced to https; a missing photo gives a null path.
            val profilePhotoUri =
                profilePhoto?.photoUrl?.imageSquare500Normalized.ensureHttps()

            UserProfileInfo(
                userId = profileCache.userId,
                username = profileCache.username,
                gender = profileCache.gender,
                profilePhotoUri = profilePhotoUri
            )
        } else {
            null
        }

        /**
         * Tell main activity to wait till profile section is ready
         */
        val action = NavigationAction(NavigationAction.Action.NavigateToItsAMatch(true))
        // The true flag makes the main activity wait until the profile section is ready.
        navigationDispatcher.dispatch(action = action)
    }

    /** False once the screen has left the foreground. */
    var isActive = true

    /** Whether the profile is loaded with the previous and next members of the results. */
    var showPrevNext by this::withNeighbours

    /** Set when the profile was opened from the chat with this member. */
    var openFromChat = false

    val usernameFlow get() = usernameState

    val userRepository get() = userDataRepository

    val mapper get() = profileMapper

    val attributesFactory get() = attributesItemsFactory

    val userSession get() = userDataRepository

    val userStore get() = userDataRepository

    val visualFlow get() = memberProfileVisual

    /** Private photos the full-screen viewer has requested: unlocks their placeholders here. */
    fun requestZensaZa() = updateZensaZaPlaceholderFromFullPhotoScreen()

    private val attributeItems = ProfileAttributesFlow(profile.filterNotNull(), this)

    val attributes: StateFlow<List<ProfileAttributeItem>> =
        PrimaryAttributesFlow(attributeItems).stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    val partnerAttributes: StateFlow<List<ProfileAttributeItem>> =
        MapNotNullFlow(attributeItems).stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /** Loads the next member of the results, when there is one. */
    fun nextProfileClicked() {
        memberProfileRepository.neighbours.next()?.let { usernameState.value = it.username }
    }

    /** Loads the previous member of the results, when there is one. */
    fun prevProfileClicked() {
        memberProfileRepository.neighbours.previous()?.let { usernameState.value = it.username }
    }

    // What the profile screen reads and calls.
    val isLoading get() = profileLoading

    val memberNavigationButtonsVisual get() = navigationButtons

    val isFavoriteButtonEnabled get() = favoriteLoading

    val isMatchButtonEnabled get() = matchLoading

    val privatePhotosButtonsVisual get() = privatePhotosButtons

    val usernameOverlayLocationVisibility get() = usernameLocationVisible

    /** True while the member has no photo to show, so the gender avatar stands in. */
    val photoEmptyInfoVisible = memberProfileVisual.map { emptyVisible(it, menuOpen = false) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /** Position of the photo picked in the grid under the profile, -1 when none is. */
    val clickedBottomPhotoPosition = MutableStateFlow(-1)

    val bottomPhotoPositionClicked get() = clickedBottomPhotoPosition

    fun clearClickedPhotoPosition() {
        clickedBottomPhotoPosition.value = -1
    }

    fun updateCurrentProfilePhotoPosition(position: Int) {
        currentPositionState.value = position
        onPageChanged(position)
    }

    val initialAdapterPhotoPosition get() = pageIndex

    /** Set when the gallery starts again from its first photo instead of the one shown last. */
    var disableSharedElementReturn = false

    val isPartnerToggleChecked = MutableStateFlow(false)

    val showPartnerAttributes get() = isPartnerToggleChecked

    val isBlockDialogVisible = MutableStateFlow(false)

    /** Username of the member the user can ask for a photo: the member shown. */
    val memberAskingForPhotoId = memberProfileVisual.map { it.username.ifEmpty { null } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    val eventComposer = EventComposer()

    /** Sends the screen's jumps on the navigation bus. */
    inner class EventComposer {
        fun send(action: NavigationAction) = navigationDispatcher.dispatch(action)
    }

    fun getCurrentUserId() = memberId()

    fun sendViewEvent(event: UiEvent) = sendNavigationAction(event)

    fun requestPrivatePhotosClicked() = requestPrivatePhotos()

    fun onFavoriteClick() = updateFavorite()

    fun onMatchClick() = updateMatch()

    fun shareClick() = onPrivatePhotosButtonClick()

    fun blockClick() = blockMember()

    /** Opens the member's photos full screen at the photo shown. */
    fun navigateToFullscreenPhotos() {
        sendNavigationAction(ViewEvent.ToFullscreenPhoto(FullscreenPhotosVisual(photos.value, pageIndex, memberId())))
    }

    /** Opens the chat with the member; opened from that chat, the profile goes back to it. */
    fun startChat() {
        val action = if (openFromChat) {
            NavigationAction.Action.Back
        } else {
            NavigationAction.Action.NavigateToChat(memberProfileVisual.value.username)
        }
        navigationDispatcher.dispatch(NavigationAction(action))
    }
}
