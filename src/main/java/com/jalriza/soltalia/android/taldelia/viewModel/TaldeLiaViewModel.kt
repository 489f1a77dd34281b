/*
 * Drives a swipe-style profile card screen. It collects the repository's profile flow, keeps the
 * current profile and the profile list, and exposes both as visual models along with loading,
 * empty and action-enabled flags. Right and left actions go through taldeLiaAction, which moves
 * the local data source to the next profile, or calls fetchProfilesAndLoadLocally when none is
 * left. Button taps, unlike swipe gestures, are throttled by checkForClick and also emit a
 * ViewAction. Rewind works only while the REWIND feature flag is on.
 */
package com.jalriza.soltalia.android.taldelia.viewModel

import androidx.lifecycle.viewModelScope
import com.jalriza.soltalia.android.taldelia.data.TaldeLiaRepository
import com.jalriza.soltalia.android.taldelia.model.network.response.TaldeLiaProfile
import com.jalriza.soltalia.android.taldelia.model.ui.TaldeLiaProfileVisual
import com.jalriza.soltalia.android.taldelia.model.ui.TaldeLiaVisualFactory
import com.talvilio.android.shared.remoteconfig.domain.FeatureConfig
import events.UiEvent
import featureflag.FeatureFlag
import soltalia.android.architecture.extensions.ensureHttps
import soltalia.android.architecture.jetpack.viewmodel.ViewModel
import soltalia.android.ui.data.profile.MatchStatus
import soltalia.android.ui.displayBehaviour.DisplayBehaviourType
import soltalia.android.ui.navigation.NavigationAction
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import behaviour.ChatMatchEventListener
import navigation.NavigationDispatcher
import app.profile2.UserProfileInfo
import store.UserProfileStore

class TaldeLiaViewModel(
    private val repository: TaldeLiaRepository,
    private val profileMapper: TaldeLiaVisualFactory,
    @JvmField val navigator: NavigationDispatcher,
    private val analytics: ChatMatchEventListener,
    private val featureConfig: FeatureConfig
) : ViewModel<TaldeLiaViewModel.ViewAction>() {

    /**
     * Sent through sendNavigationAction: LeftSwipe or RightSwipe when a tap, not a gesture,
     * advances the card, and Rewind on every accepted rewind.
     */
    sealed class ViewAction : UiEvent() {
        data object LeftSwipe : ViewAction()
        data object RightSwipe : ViewAction()
        data object Rewind : ViewAction()
    }


    private val loadingState = MutableStateFlow(false)
    /**
     * Exposes the same MutableStateFlow object, not a read-only view, so code holding this field
     * can also write it.
     */
    @JvmField val loading = loadingState

    private val actionEnabledState = MutableStateFlow(false)
    @JvmField val actionEnabled = actionEnabledState

    private val emptyState = MutableStateFlow(false)
    @JvmField val emptyStateCopy = emptyState

    private val currentProfile = MutableStateFlow<TaldeLiaProfile?>(null)
    /**
     * A null current profile, such as after rewinding past the first card, emits nothing, so the
     * last mapped visual stays on screen. Before any profile arrives, the default
     * TaldeLiaProfileVisual() is exposed.
     */
    @JvmField val currentProfileUi: StateFlow<TaldeLiaProfileVisual> = currentProfile.filterNotNull().map {
        profileMapper.toVisual(it)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, TaldeLiaProfileVisual())

    /**
     * Stays null until the first updateProfiles call, so profileUiList emits its empty list until
     * then.
     */
    val profileList = MutableStateFlow<List<TaldeLiaProfile>?>(null)
    val profileUiList: StateFlow<List<TaldeLiaProfileVisual>> = profileList.filterNotNull()
        .map { taldeLiaProfiles ->
            taldeLiaProfiles.map {
                profileMapper.toVisual(it)
            }
        }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Starting at 0 means the first tap always passes the 500 ms throttle.
     */
    private var lastClickTime = 0L

    init {
        // Loading starts true here; only fetchProfilesAndLoadLocally sets it back to false, and
        // only when it ends up showing the empty state.
        loading.value = true
        viewModelScope.launch {
            repository.profilesFlow.collectLatest {
                // Empty emissions are skipped, which keeps the first() call in updateProfiles from
                // throwing.
                if (it.isNotEmpty()) {
                    updateProfiles(it)
                }
            }
        }

    }


    /**
     * isSwiped is true for gesture swipes and false for button taps; profile is the card being
     * acted on, read by the caller before the data source advances.
     */
    private fun taldeLiaAction(
        isSwiped: Boolean, isRightSwipe: Boolean, profile: TaldeLiaProfile?
    ) {
        // This coroutine runs separately from the synchronous steps below, so the next card may
        // already be shown before the response and analytics calls finish.
        viewModelScope.launch {
            repository.sendResponseForPreviousProfile(isValidate = false)
            analytics.trigger(DisplayBehaviourType.SPEED_MATCH)

            // A match screen opens only for a right action on a profile whose status is
            // REQUEST_SENT.
            if (profile != null && isRightSwipe && profile.matchStatus == MatchStatus.REQUEST_SENT) {
                UserProfileStore.matchedProfile = UserProfileInfo(
                    profile.userId,
                    profile.username,
                    profile.gender,
                    profile.profilePhoto.ensureHttps()
                )

                val action = NavigationAction(NavigationAction.Action.NavigateToItsAMatch(false))
                navigator.navigate(action)

            }
        }

        repository.analyticsTracker.track()
        // Returns null once the local profiles run out, and that leads to a refetch.
        val newLocalProfile = repository.localDataSource.getNextProfile(isRightSwipe)
        if (newLocalProfile != null) {
            this@TaldeLiaViewModel.currentProfile.value = newLocalProfile
            // After a forward move, the rewind action is enabled only if the REWIND flag is on.
            val isItemEnable = featureConfig.isEnabled(FeatureFlag.REWIND)

            actionEnabledState.value = isItemEnable

            if (!isSwiped) {
                sendNavigationAction(if (isRightSwipe) ViewAction.RightSwipe else ViewAction.LeftSwipe)
            }

        } else {
            // Passing delay = true sends pending responses and pauses for 500 ms before the fetch.
            fetchProfilesAndLoadLocally(delay = true)
        }
    }

    private fun checkForClick(action: () -> Unit) {
        val currentTime = System.currentTimeMillis()
        // Example: with a tap accepted at 1000 ms, a tap at 1400 ms (gap 400) is dropped and one
        // at 1600 ms (gap 600) runs. A gap of exactly 500 is also dropped.
        if (currentTime - lastClickTime > 500) {
            lastClickTime = System.currentTimeMillis()
            action.invoke()
        }
    }

    fun fetchProfilesAndLoadLocally(delay: Boolean) {
        if (emptyState.value) {
            emptyState.value = false
        }
        // Any cached local profiles are shown first, and then the network result sets the empty
        // state: a false success always sets it, while a failure sets it only when nothing is
        // cached locally.
        viewModelScope.launch {
            if (delay) {
                loadingState.value = true
                repository.sendResponseForPreviousProfile(isValidate = true)
                actionEnabledState.value = false
                delay(500L)
            }
            // show local data before the fetch completes
            if (repository.localDataSource.getProfiles().isNotEmpty()) {
                updateProfiles(repository.localDataSource.getProfiles())
            }

            val result = repository.fetchProfilesAndLoadLocally()

            // A true success leaves the flags unchanged, because new profiles reach the screen
            // through the profilesFlow collector in init.
            result.getOrNull()?.let {
                if (!it) {
                    emptyState.value = true
                    loadingState.value = false
                }
            }

            result.exceptionOrNull()?.let {
                if (repository.localDataSource.getProfiles().isEmpty()) {
                    emptyState.value = true
                    loadingState.value = false
                }
            }
        }
    }

    fun matchMember(isSwiped: Boolean) {
        // The profile is read before the throttle check, so a delayed tap still acts on the card
        // that was showing when it was pressed.
        val profile = currentProfile.value
        if (isSwiped) taldeLiaAction(isSwiped, isRightSwipe = true, profile = profile)
        else checkForClick {
            taldeLiaAction(isSwiped, isRightSwipe = true, profile = profile)
        }
    }

    //previous profile
    fun previousMember() {
        // When the flag is off, this returns before checkForClick, so lastClickTime is not
        // updated.
        val isItemEnable = featureConfig.isEnabled(FeatureFlag.REWIND)
        if (!isItemEnable) {
            return
        }

        checkForClick {
            sendNavigationAction(ViewAction.Rewind)
            // Reads the data source's current profile after the rewind; a null result is assigned
            // to currentProfile as it is.
            val localProfile = repository.localDataSource.getCurrentProfile()

            localProfile?.let {
                profileList.value?.toMutableList()?.add(0, localProfile)
            }
            currentProfile.value = localProfile
            actionEnabledState.value = !repository.localDataSource.hasMoreProfiles() //we first get
            // new profile and then check whether a further profile is available or not
        }
    }


    /**
     * Sends pending responses with validation, then disables the rewind action.
     */
    fun sendAllResponseForPreviousProfile() {
        viewModelScope.launch {
            repository.sendResponseForPreviousProfile(isValidate = true)
            actionEnabledState.value = false
        }
    }


    fun unmatchMember(isSwiped: Boolean) {
        val profile = currentProfile.value
        if (isSwiped) taldeLiaAction(isSwiped, isRightSwipe = false, profile = profile)
        else checkForClick {
            taldeLiaAction(
                isSwiped = isSwiped, isRightSwipe = false, profile = profile
            )
        }
    }

    private fun updateProfiles(taldeLiaProfiles: List<TaldeLiaProfile>) {
        // Returns early when the incoming first profile has the same username as both the current
        // profile and the head of profileList, so a repeated emission does not reset the card.
        if (currentProfile.value?.username == taldeLiaProfiles.firstOrNull()?.username && profileList.value?.firstOrNull()?.username == taldeLiaProfiles.firstOrNull()?.username) {
            return
        }
        // The list is reloaded from the local data source, not from the argument; only the current
        // profile comes from the argument.
        profileList.value =
            repository.localDataSource.getProfiles().toMutableList() //keep track of local data
        // first() needs a non-empty list; both callers check for that before calling.
        currentProfile.value = taldeLiaProfiles.first()
    }
}
