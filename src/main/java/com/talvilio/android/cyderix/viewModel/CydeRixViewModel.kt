/*
 * Handles an email-change form. The typed email is first checked locally against the cached user's
 * current email. Only if that check passes is it sent to the settings repository in a coroutine.
 * Error messages are stored as resolved strings in emailError, which also drives emailErrorColor,
 * and loading stays true during the remote call.
 */
package com.talvilio.android.cyderix.viewModel

import androidx.lifecycle.viewModelScope
import com.jalriza.soltalia.android.settings.settings.data.SettingsRepository
import com.jalriza.soltalia.android.utils.forms.validation.email.EmailFieldValidation
import com.talvilio.data.user.data.UserDataRepository
import com.openrelationship.main.R
import events.UiEvent
import soltalia.android.architecture.helpers.ResourceHelper
import soltalia.android.architecture.jetpack.viewmodel.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import validation.email.EmailValidator

class CydeRixViewModel(
    private val settingsRepository: SettingsRepository,
    private val userDataRepository: UserDataRepository,
    private val resources: ResourceHelper,
    private val emailValidator: EmailValidator
) : ViewModel<Any>() {

    val email = MutableStateFlow("")
    private val _emailError = MutableStateFlow("")
    val emailError: MutableStateFlow<String> = _emailError

    // Color of the email field: the error color while an error message is shown.
    val emailErrorColor: StateFlow<Int> = emailError.map {
        // An empty string means no error, so any non-empty message switches to the error color.
        if (it.isNotEmpty()) {
            R.color.sign_up_error
        } else R.color.text_color_primary
    }.stateIn(viewModelScope, SharingStarted.Eagerly, R.color.text_color_primary)

    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading

    fun submitEmail() {
        val newEmail = email.value
        // A missing user gives an empty current email for the SAME comparison.
        val currentEmail = userDataRepository.state.value?.email.orEmpty()

        val validation = emailValidator.validateEmailChange(newEmail, currentEmail)
        val validationError = when (validation) {
            EmailFieldValidation.INVALID -> R.string.overlays_new_email_overlay_invalid_email
            EmailFieldValidation.SAME -> R.string.overlays_new_email_overlay_same_email
            // LENGTH_EXCEED carries its own message resource. Any other result yields null and
            // lets submission proceed.
            EmailFieldValidation.LENGTH_EXCEED -> validation.errorMessage
            else -> null
        }
        if (validationError != null) {
            _emailError.value = resources.getString(validationError)
            return
        }

        // Clears the old message before the request starts.
        _emailError.value = ""
        viewModelScope.launch {
            _loading.value = true
            // CHANGED means success. Any other result is shown through its own errorMessage.
            val result = settingsRepository.changeEmail(email.value)
            when (result) {
                EmailFieldValidation.CHANGED -> {
                    userDataRepository.updateUserValue { it?.copy(email = email.value) }
                    // After a change, the cached user gets the new email and its user name is
                    // cleared.
                    userDataRepository.updateUserName(null)
                    sendNavigationAction(ViewEvent.EmailChanged)
                }
                else -> {
                    _emailError.value = resources.getString(result.errorMessage)
                }
            }
            _loading.value = false
        }
    }

    /**
     * Only EmailChanged is sent by this class.
     */
    sealed class ViewEvent : UiEvent() {
        object EmailChanged : ViewEvent()
        object Cancelled : ViewEvent()
    }
}
