/*
 * Backs a text-entry overlay. Each edit goes through onTextChanged, which writes into the form
 * model's shared detailsCounter, works out whether saving is allowed and builds a
 * remaining-characters label, then publishes a fresh visual to state. The init block runs that
 * path once so the first state already exists. A positive click logs analytics, saves the
 * published text through the repository, and then emits Dismissed.
 */
package com.talvilio.android.overlay.fenberen.viewModel

import androidx.lifecycle.viewModelScope
import com.jalriza.soltalia.android.settings.editProfile.data.EditProfileRepository
import com.talvilio.android.analytics.model.AnalyticsEngine
import com.talvilio.android.analytics.model.popupclick.OverlayRef
import com.talvilio.android.overlay.fenberen.model.ui.FenbeRenOverlayVisual
import com.talvilio.android.overlay.fenberen.model.ui.PersonalDetailsFormModel
import com.openrelationship.main.R
import events.UiEvent
import soltalia.android.architecture.jetpack.viewmodel.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class FenbeRenOverlayViewModel(
    private val repository: EditProfileRepository,
    private val model: PersonalDetailsFormModel,
    @JvmField val analyticsEngine: AnalyticsEngine
) : ViewModel<Any>() {

    sealed class Effect : UiEvent() {
        object Dismissed : Effect()
    }

    private val mutableState = MutableStateFlow(FenbeRenOverlayVisual())
    val state = mutableState

    init {
        // Seeds state for empty text, so the counter starts at the full maxCharacters.
        onTextChanged("")
    }

    fun onPositiveButtonClick() {
        analyticsEngine.logOverlayClick(OverlayRef.IDEAL_MATCH, positive = true)
        viewModelScope.launch {
            // Reads the last text published through onTextChanged, not a separate copy.
            val text = mutableState.value.text
            repository.updatePersonalDetails(null, text)
            // Dismissed is sent only after the repository call returns; if that call throws, no
            // effect is emitted.
            sendNavigationAction(Effect.Dismissed)
        }
    }

    fun onTextChanged(text: String) {
        with(model.detailsCounter) {
            this.text = text
            // For example, with a minimum of 20, a 19-character text gives false and a
            // 20-character text gives true.
            saveEnabled = text.length >= model.resourceHelper.getInt(R.integer.personal_details_min_characters)
            // For example, with maxCharacters 300 and 120 characters typed, 180 is formatted in;
            // past the maximum the number goes negative.
            remainingCharacters = model.resourceHelper.getFormattedString(
                R.string.overlay_ideal_match_counter,
                model.maxCharacters - text.length
            )

            // Publish the updated counter values as the new screen state
            mutableState.update {
                // The previous state is ignored, and the whole visual is rebuilt from the counter.
                FenbeRenOverlayVisual(
                    text = this.text,
                    saveEnabled = this.saveEnabled,
                    remainingCharacters = this.remainingCharacters,
                )
            }
        }
    }
}
