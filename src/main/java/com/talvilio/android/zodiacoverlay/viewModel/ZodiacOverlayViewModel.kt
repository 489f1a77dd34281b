/*
 * Backs an overlay that asks for the user's zodiac sign and, for a couple, the partner's sign too.
 * Each person has a nullable sign and a "not interested" flag, both first read from the user
 * repository. select changes them, and combined flows turn them into chip lists and a ready state.
 * The positive button logs analytics, marks the overlay as shown if someone declined, saves both
 * signs and closes. The negative button only logs and closes.
 */
package com.talvilio.android.zodiacoverlay.viewModel

import androidx.lifecycle.viewModelScope
import app.profile.ZodiacSelector
import com.jalriza.soltalia.android.settings.editProfile.data.EditProfileRepository
import com.talvilio.android.analytics.model.AnalyticsEngine
import com.talvilio.android.analytics.model.popupclick.OverlayRef
import com.talvilio.data.user.data.UserDataRepository
import events.UiEvent
import soltalia.android.architecture.helpers.PreferencesHelper
import soltalia.android.architecture.jetpack.viewmodel.ViewModel
import soltalia.android.ui.compose.ChipState
import soltalia.android.ui.data.profile.Gender
import soltalia.android.ui.data.profile.attributes.Zodiac
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class ZodiacOverlayViewModel(
    private val editProfileRepository: EditProfileRepository,
    repository: UserDataRepository,
    private val analyticsEngine: AnalyticsEngine,
    private val zodiacListBuilder: ZodiacSelector,
    private val preferencesHelper: PreferencesHelper
) : ViewModel<Any>() {

    /**
     * This one array is passed to buildChips for both lists and to findSelected, so chips and
     * their lookup use the same signs.
     */
    val zodiacValues = Zodiac.values()
    /**
     * Elvis binds tighter than ==, so this reads (gender ?: COUPLE) == COUPLE. A missing state or
     * gender counts as a couple.
     */
    val isCoupleFlow = MutableStateFlow(repository.state.value?.gender ?: Gender.COUPLE == Gender.COUPLE)
    val selectedZodiac = MutableStateFlow(repository.state.value?.zodiac)
    val selectedPartnerZodiac = MutableStateFlow(repository.state.value?.partnerProfileAttributes?.firstOrNull()?.zodiac)
    val isZodiacConfirmed = MutableStateFlow(false)
    val isPartnerZodiacConfirmed = MutableStateFlow(false)
    /**
     * Eager sharing starts building chips at construction, so the list is empty only until the
     * first combine runs.
     */
    val zodiacList = combine(selectedZodiac, isZodiacConfirmed) { zodiac, isConfirmed ->
        zodiacListBuilder.buildChips(zodiac, zodiacValues, isConfirmed)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    val partnerZodiacList = combine(selectedPartnerZodiac, isPartnerZodiacConfirmed) { zodiac, isConfirmed ->
        zodiacListBuilder.buildChips(zodiac, zodiacValues, isConfirmed)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * A couple is ready only when both partners have a sign or chose "not interested". A single
     * user needs only their own answer, so a single user with a null sign and a confirmed flag
     * counts as ready.
     */
    val isZodiacSelected = combine(selectedZodiac, selectedPartnerZodiac, isZodiacConfirmed, isPartnerZodiacConfirmed) { zodiac, partnerZodiac, isConfirmed, isPartnerConfirmed ->
        (isCoupleFlow.value && (isConfirmed || zodiac != null) && (isPartnerConfirmed || partnerZodiac != null)) ||
                (!isCoupleFlow.value && (isConfirmed || zodiac != null))
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * A chip of the sign list toggled ([isPartner]: the partner's list): the last one is "not
     * interested", which clears the sign; any other sets the sign, or clears it when deselected.
     */
    fun select(value: ChipState, isLastItem: Boolean, isPartner: Boolean) {
        // Both lists share this logic: the flag picks the pair of flows to change.
        val zodiac = if (isPartner) selectedPartnerZodiac else selectedZodiac
        val confirmed = if (isPartner) isPartnerZodiacConfirmed else isZodiacConfirmed
        if (isLastItem) {
            confirmed.value = value.isSelected
            // Choosing "not interested" clears the sign, and picking a sign clears the flag, so
            // both never hold at once.
            if (value.isSelected) zodiac.value = null
        } else {
            zodiac.value = zodiacListBuilder.findSelected(zodiacValues, value)
            if (value.isSelected) confirmed.value = false
        }
    }

    /** Skipped: closes without saving. */
    fun onNegativeButtonClick() {
        analyticsEngine.logOverlayClick(OverlayRef.ZODIAC, positive = false)
        sendNavigationAction(ViewModelEvent.Close)
    }

    fun onPositiveButtonClick() {
        // These values are read once so the logging below sees one consistent set.
        val isZodiacSelected = selectedZodiac.value != null
        val isPartnerZodiacSelected = selectedPartnerZodiac.value != null
        val zodiacConfirmed = isZodiacConfirmed.value
        val partnerZodiacConfirmed = isPartnerZodiacConfirmed.value

        // A couple logs one event per partner unless both chose the same kind of answer
        when {
            isCoupleFlow.value && isZodiacSelected && isPartnerZodiacSelected -> {
                analyticsEngine.logOverlayClick(OverlayRef.ZODIAC, positive = true)
            }
            isCoupleFlow.value && zodiacConfirmed && partnerZodiacConfirmed -> {
                analyticsEngine.logOverlayClick(OverlayRef.ZODIAC, "2", positive = false)
            }
            // Reached for mixed answers, and also when a couple gave no answer at all. For
            // example, a sign plus "not interested" logs one positive and one negative event. A
            // single user with no answer logs nothing.
            isCoupleFlow.value -> {
                analyticsEngine.logOverlayClick(OverlayRef.ZODIAC, positive = true)
                analyticsEngine.logOverlayClick(OverlayRef.ZODIAC, positive = false)
            }
            !isCoupleFlow.value && isZodiacSelected -> {
                analyticsEngine.logOverlayClick(OverlayRef.ZODIAC, positive = true)
            }
            !isCoupleFlow.value && zodiacConfirmed -> {
                analyticsEngine.logOverlayClick(OverlayRef.ZODIAC, "2", positive = false)
            }
        }

        // This block reads the live flows again rather than the values read above.
        viewModelScope.launch {
            when {
                isCoupleFlow.value && (isZodiacConfirmed.value || isPartnerZodiacConfirmed.value) -> {
                    preferencesHelper.isZodiacOverlayShown = true
                }
                !isCoupleFlow.value && isZodiacConfirmed.value -> {
                    preferencesHelper.isZodiacOverlayShown = true
                }
            }

            // Nulls are passed as they are, so a cleared sign is saved as cleared. Close is sent
            // only after this call returns; if it throws, the overlay stays open.
            editProfileRepository.updateZodiac(selectedZodiac.value, selectedPartnerZodiac.value)
            sendNavigationAction(ViewModelEvent.Close)
        }
    }

    /**
     * Close is the only event; both buttons send it.
     */
    abstract class ViewModelEvent : UiEvent() {

        object Close : ViewModelEvent()
    }
}
