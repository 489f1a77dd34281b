/*
 * Keeps the private-photo request rows as UI state fed by the repository's cached photoRequests
 * flow. observeData subscribes to that flow and rewrites uiItems and the scroll target on every
 * emission. loadItems only refetches into the cache, so rows appear only once observeData has been
 * called. The request, allow, restrict and delete methods just launch repository calls and never
 * edit uiItems, so any row change they cause must come back through that flow. targetId is read by
 * both the fetch and each mapping, so set it before either call.
 */
package com.jalriza.soltalia.android.photos.viewModel

import action.ActionDispatcher
import androidx.lifecycle.viewModelScope
import com.jalriza.soltalia.android.photos.data.PrivatePhotosManagementRepository
import com.jalriza.soltalia.android.photos.model.ui.zensaZaManagement.PhotoStatsFormatter
import com.jalriza.soltalia.android.photos.model.ui.zensaZaManagement.PpmItemVisual
import com.jalriza.soltalia.android.photos.navigation.PhotosAction
import com.talvilio.android.analytics.model.AnalyticsEngine
import com.talvilio.android.analytics.model.pageView.PageViewNames
import com.talvilio.android.counter.data.CounterRepository
import com.talvilio.android.pushnotifications.NotificationsLab
import com.talvilio.data.user.data.UserDataRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import navigation.NavigationDispatcher
import soltalia.android.architecture.helpers.ResourceHelper
import soltalia.android.architecture.jetpack.viewmodel.ViewModel
import soltalia.android.ui.data.profile.Gender
import soltalia.android.ui.navigation.NavigationAction
import zensaza.ZensaZaRequestEntity

/**
 * Private-photo management: the members who asked for, were given or gave access to private
 * photos, and the user's actions on each (request, allow, restrict, delete).
 */
class PrivatePhotosManagementViewModel(
    private val privatePhotosManagementRepository: PrivatePhotosManagementRepository,
    val userDataRepository: UserDataRepository,
    private val photoStatsFormatter: PhotoStatsFormatter,
    private val navigationDispatcher: NavigationDispatcher,
    private val counterRepository: CounterRepository,
    resourceHelper: ResourceHelper,
    private val notificationsLab: NotificationsLab,
    private val actionDispatcher: ActionDispatcher,
    private val analyticsEngine: AnalyticsEngine,
) : ViewModel<Any>() {

    val helpers = resourceHelper

    /** The member whose row the list scrolls to (a username; empty for none). */
    var targetId = ""

    /** The member whose request the remove dialog would delete. */
    var currentPage = 0

    /**
     * Starts true so that emptyVisibilityFlow stays false until the first fetch ends, rather than
     * flashing the empty state.
     */
    val loadingState = MutableStateFlow(true)
    val uiItems = MutableStateFlow<List<PpmItemVisual>>(emptyList())
    val scrollPositionFlow = MutableStateFlow(0)
    val removeDialogVisible = MutableStateFlow(false)
    /**
     * True only once loading is done and there are no rows; Eagerly makes it track both flows from
     * creation.
     */
    val emptyVisibilityFlow: StateFlow<Boolean> = combine(loadingState, uiItems) { loading, items ->
        !loading && items.isEmpty()
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * The running subscription, kept so that a repeat observeData cancels it first; otherwise two
     * collectors would both write uiItems and the scroll position.
     */
    private var observeJob: Job? = null

    /** Maps every change of the cached requests to the rows, and finds the target member's row. */
    fun observeData() {
        observeJob?.cancel()
        observeJob = privatePhotosManagementRepository.photoRequests.onEach { requests ->
            uiItems.value = requests.map { it.toVisual() }
            // indexOfFirst gives -1 when no username matches, and coerceAtLeast turns that into 0.
            // With the target in the fourth row the list scrolls to 3; with the target missing it
            // scrolls to the top.
            scrollPositionFlow.value = requests.indexOfFirst { it.username == targetId }.coerceAtLeast(0)
        }.launchIn(viewModelScope)
    }

    /** Fetches the requests anew (up to the target member's page) into the cache. */
    fun loadItems() {
        viewModelScope.launch {
            loadingState.value = true
            // The two arguments are passed as they stand; the fetched requests reach uiItems only
            // through observeData's subscription, not from this call.
            privatePhotosManagementRepository.fetchPrivatePhotosRequests(targetId, false)
            loadingState.value = false
            // Counters refresh after loading is cleared, so the list does not wait on them; if the
            // fetch throws, loadingState stays true and the counts are not refreshed.
            counterRepository.getAndUpdateCounts()
        }
    }

    fun navigateToPrivatePhotos() {
        actionDispatcher.dispatch(PhotosAction(PhotosAction.Action.ToMyPhotos(goToMyPrivatePhotos = true)))
    }

    fun navigateToMemberProfile(item: PpmItemVisual) {
        navigationDispatcher.navigate(
            NavigationAction(NavigationAction.Destination.Profile(PageViewNames.PRIVATE_PHOTOS, item.username, false, false))
        )
    }

    /**
     * Keeps memberId in currentPage for the confirm step to read back, then opens the dialog;
     * nothing is deleted here.
     */
    fun showAlertDialog(memberId: Int) {
        currentPage = memberId
        removeDialogVisible.value = true
    }

    /**
     * Hides the dialog whether it was confirmed or cancelled; deletion happens only through
     * deleteItem.
     */
    fun dismissRemoveDialog(cancelled: Boolean) {
        removeDialogVisible.value = false
    }

    fun deleteItem(memberId: Int) {
        viewModelScope.launch { privatePhotosManagementRepository.deleteZensaZaRequest(memberId) }
    }

    /**
     * item.id is the member's userId, as toVisual sets it; like the other actions, this call does
     * not touch uiItems.
     */
    fun requestAccess(item: PpmItemVisual) {
        viewModelScope.launch { privatePhotosManagementRepository.requestPrivatePhotos(item.id) }
    }

    fun restrictAccess(item: PpmItemVisual) {
        viewModelScope.launch { privatePhotosManagementRepository.blockAccessToPrivatePhotos(item.id) }
    }

    fun allowAccess(item: PpmItemVisual) {
        viewModelScope.launch { privatePhotosManagementRepository.sharePrivatePhotos(item.id) }
    }

    private fun ZensaZaRequestEntity.toVisual(): PpmItemVisual {
        val access = zensaZaAccessMap
        // The user's approved private photo count; it is 0 while the current user or its counts
        // are null, and 0 also makes the upload prompt show.
        val myPhotoCount = userDataRepository.currentUser.value?.photoCountDetails?.privateCount?.approved ?: 0
        // Their-side flags are exclusive: unlocked wins, then requested shows awaiting, and
        // otherwise the request button needs access.request. For example, unlocked=false with
        // requested=true shows only awaiting. On your side, share without block shows unlocked,
        // and no share with received > 0 shows requested. locationAge joins location and age, e.g.
        // "Paris, 34".
        return PpmItemVisual(
            id = userId,
            username = username,
            locationAge = "$fullLocation, $age",
            photo = profilePhoto,
            photoPlaceholder = Gender.fromId(genderId).avatarRes,
            isNew = isNew,
            theirPhotoAccessTimeAgo = photoStatsFormatter.formatMaxSize(zensaZaRequestsSent, zensaZaRequestsApproved),
            yourPhotoAccessTimeAgo = photoStatsFormatter.formatMaxSize(zensaZaRequestsGranted, zensaZaRequestsReceived),
            theirPhotoCount = photoStatsFormatter.formatPhotoCount(zensaZaCount),
            theirUnlockedVisible = access.unlocked,
            theirRequestAccessVisible = access.request && !access.unlocked && !access.requested,
            theirAwaitingVisible = access.requested && !access.unlocked,
            yourPhotoCount = photoStatsFormatter.formatPhotoCount(myPhotoCount),
            yourUnlockedVisible = access.share && !access.block,
            yourAccessRequestedVisible = !access.share && zensaZaRequestsReceived > 0,
            uploadPrivatePhotosVisible = myPhotoCount == 0,
        )
    }
}
