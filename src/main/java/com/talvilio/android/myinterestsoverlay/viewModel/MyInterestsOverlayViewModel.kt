/*
 * Builds a title and an interests list with selection flags from the current user once, at
 * construction, and exposes them as a state flow. On the positive button it logs the click, saves
 * the list and only then emits Saved.
 */
package com.talvilio.android.myinterestsoverlay.viewModel

import androidx.lifecycle.viewModelScope
import com.jalriza.soltalia.android.settings.editProfile.data.EditProfileRepository
import com.jalriza.soltalia.android.settings.editProfile.model.ui.InterestedInVisual
import com.talvilio.android.analytics.model.AnalyticsEngine
import com.talvilio.android.analytics.model.popupclick.OverlayRef
import com.talvilio.data.user.data.UserDataRepository
import com.openrelationship.main.R
import events.UiEvent
import soltalia.android.architecture.jetpack.viewmodel.ViewModel
import soltalia.android.ui.data.profile.Gender
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import myinterests.MyInterestsState
import myinterests.MyInterestsOverlayStore as ViewModelSupplier
import app.user.User

internal class MyInterestsOverlayViewModel(
    private val editProfileRepository: EditProfileRepository,
    viewModelSupplier: ViewModelSupplier,
    userDataRepository: UserDataRepository,
    private val analyticsEngine: AnalyticsEngine,
) : ViewModel<Any>() {

    val stateFlow: MutableStateFlow<MyInterestsState>
    val uiState: MutableStateFlow<MyInterestsState>

    init {
        // A missing user falls back to a default User(), whose interests then fill the list.
        val user = userDataRepository.state.value ?: User()
        // COUPLE selects the "our" string, and so does a null user or gender; any other gender
        // selects "my".
        val myInterestsTitle = userDataRepository.state.value?.gender?.let { gender ->
            when(gender){
                Gender.COUPLE -> R.string.overlay_my_interests_our
                else -> R.string.overlay_my_interests_my
            }
        } ?: R.string.overlay_my_interests_our
        stateFlow = MutableStateFlow(
            MyInterestsState(
                titleRes = myInterestsTitle,
                interests = user.interestedInFormatted.entries.map {
                    InterestedInVisual(
                        title = it.value,
                        value = it.key,
                        isSelected = user.interestedIn?.contains(it.key) ?: false
                    )
                }
            )
        )
        // This is the same instance as stateFlow, so a change made through either property shows
        // in both.
        uiState = stateFlow
    }

    fun onPositiveButtonClick() {
        analyticsEngine.logOverlayClick(
            ref = OverlayRef.MY_INTERESTS,
            positive = true
        )
        // Saved is sent only after updateMyInterests returns; if it throws, no event is sent,
        // though the click was already logged.
        viewModelScope.launch {
            editProfileRepository.updateMyInterests(uiState.value.interests)
            sendNavigationAction(Event.Saved)
        }
    }

    sealed class Event : UiEvent() {
        object Saved : Event()
    }
}
