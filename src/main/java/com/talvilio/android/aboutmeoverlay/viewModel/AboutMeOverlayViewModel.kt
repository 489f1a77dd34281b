/*
 * Backs an overlay where the user edits a personal-details text: each edit updates a shared buffer
 * and a state flow with the text, a save flag and a remaining-characters label. A positive click
 * logs an analytics event, saves the text and then emits a navigation event. Construction seeds
 * the state by running the edit logic on an empty text.
 */
package com.talvilio.android.aboutmeoverlay.viewModel

import androidx.lifecycle.viewModelScope
import com.jalriza.soltalia.android.settings.editProfile.data.EditProfileRepository
import com.talvilio.android.aboutmeoverlay.model.ui.AboutMeOverlayVisual
import com.talvilio.android.aboutmeoverlay.model.ui.PersonalDetailsConfig
import com.talvilio.android.analytics.model.AnalyticsEngine
import com.talvilio.android.analytics.model.popupclick.OverlayRef
import com.openrelationship.main.R
import soltalia.android.architecture.jetpack.viewmodel.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AboutMeOverlayViewModel(
    private val editProfileRepository: EditProfileRepository, private val contentModel: PersonalDetailsConfig, private val analyticsEngine: AnalyticsEngine
) : ViewModel<Any>() {

    private val uiState = MutableStateFlow(AboutMeOverlayVisual())
    val exposedState = uiState
    fun onPositiveButtonClick() {
        analyticsEngine.logOverlayClick(
            ref = OverlayRef.ABOUT_ME,
            positive = true
        )
        viewModelScope.launch {
            // Saves the text held in the state flow, so it reflects the latest onTextChanged call;
            // navigation is sent only after this suspend call returns.
            editProfileRepository.updatePersonalDetails(uiState.value.text, null)
            sendNavigationAction(UiEvent.PositiveClick)
        }
    }

    fun onTextChanged(text: String) = with(contentModel) {
        detailsBuffer.run {
            this.text = text
            // With a minimum of 10, nine characters keep saving disabled and ten enable it.
            isSaveEnabled = text.length >= resources.getInt(R.integer.personal_details_min_characters)
            remainingCharacters = resources.getFormattedString(
                R.string.overlay_about_me_counter, maxCharacters - text.length
            )
            uiState.update { currentState ->
                currentState.copy(
                    text = text, isSaveEnabled = isSaveEnabled, remainingCharacters = remainingCharacters
                )
            }
        }
    }

    init {
        onTextChanged("")
    }

    sealed class UiEvent : events.UiEvent() {
        object PositiveClick : UiEvent()
    }
}
