/*
 * Drives a report form. Text edits feed a message flow, which is combined with a submitting flag
 * into a UI state holding the text, a minimum-length error and a remaining-characters label.
 * Submitting validates, logs analytics, sends the report with reasonId, then emits Reported;
 * cancelling emits Dismissed.
 */
package com.jalriza.soltalia.report.viewModel

import androidx.lifecycle.viewModelScope
import com.jalriza.soltalia.report.data.ReportRepository
import com.jalriza.soltalia.report.model.ui.ReportDependencies
import com.jalriza.soltalia.report.model.ui.ReportVisual
import com.talvilio.android.analytics.data.FirstUseTracker
import com.talvilio.android.analytics.model.AnalyticsEngine
import com.openrelationship.main.R
import events.UiEvent
import soltalia.android.architecture.jetpack.viewmodel.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import report.validation.ReportValidation as MessageValidator

class ReportViewModel(
    private val reportRepository: ReportRepository,
    private val reportUiMapper: ReportDependencies,
    private val messageValidator: MessageValidator,
    private val analyticsEngine: AnalyticsEngine,
    private val analyticsTracker: FirstUseTracker
) : ViewModel<ReportViewModel.ReportEvent>() {

    private val messageState = MutableStateFlow("")
    private val isSubmitting = MutableStateFlow(false)
    /**
     * Set by the caller before submitReport and sent both with the report and to analytics; it
     * stays 0 if never set.
     */
    var reasonId = 0

    val uiState = combine(messageState, isSubmitting) { message, formSubmitting ->
        reportUiMapper.run {
            // The error shows only after a submit attempt, then updates live while the text stays
            // too short.
            val messageError = if (formSubmitting && !validator.validateMinimumChars(message).isValid) {
                resourceProvider.getFormattedString(R.string.report_error_minimum, 2)
            } else {
                ""
            }
            // Counts the untrimmed text, so a 20-character message shows the configured maximum
            // minus 20, going negative past it.
            val charactersRemaining = resourceProvider.getInt(R.integer.report_max_characters) - message.length
            val remainingCharacterText = resourceProvider.getFormattedString(R.string.report_characters_remaining, charactersRemaining)

            ReportVisual(
                reason = message,
                error = messageError,
                info = remainingCharacterText
            )
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, ReportVisual())

    fun onMessageChanged(message: String) {
        messageState.value = message
    }

    fun onCancel() = sendNavigationAction(ReportEvent.Dismissed)

    fun submitReport() {
        // Set before validation so that a rejected submit still reveals the error.
        isSubmitting.value = true
        if (!messageValidator.validateMinimumChars(messageState.value).isValid) return
        // Validation saw the untrimmed text; analytics and the repository get the trimmed one.
        val message = messageState.value.trim()
        analyticsEngine.logReport(message, reasonId, true)
        analyticsTracker.track()
        viewModelScope.launch {
            reportRepository.reportMember(reasonId, message)
            // Sent only after reportMember returns; if it throws, no Reported event follows.
            sendNavigationAction(ReportEvent.Reported)
        }
    }

    sealed class ReportEvent : UiEvent() {
        object Dismissed : ReportEvent()
        object Reported : ReportEvent()
    }
}
