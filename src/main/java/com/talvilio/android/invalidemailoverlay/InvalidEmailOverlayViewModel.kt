/*
 * Holds the state of an overlay where the member replaces a stored e-mail address. Typed text
 * reaches email through onEmailChange, and changeEmail sends the current value to
 * settingsRepository. On success it updates the user data and sends a dismiss event; on failure it
 * publishes a localized message. errorColor is derived from errorMessage through
 * EmailErrorColorFlow, and loading is true while a request is running.
 */
package com.talvilio.android.invalidemailoverlay

import validation.email.EmailValidator

import androidx.lifecycle.viewModelScope

import com.jalriza.soltalia.android.settings.settings.data.SettingsRepository
import com.jalriza.soltalia.android.utils.forms.validation.email.EmailFieldValidation
import com.talvilio.data.user.data.UserDataRepository

import soltalia.android.architecture.helpers.ResourceHelper
import soltalia.android.architecture.jetpack.viewmodel.ViewModel

import events.UiEvent

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

import com.openrelationship.main.R

class InvalidEmailOverlayViewModel(
    private val settingsRepository: SettingsRepository,
    private val userDataRepository: UserDataRepository,
    private val resourceProvider: ResourceHelper,
    private val analyticsTracker: EmailValidator
) : ViewModel<Any>() {

    /**
     * The field starts empty, so changeEmail sends an empty string if onEmailChange was never
     * called.
     */
    private val _email = MutableStateFlow("")
    val email: StateFlow<String> = _email

    /** The stored member's name and the e-mail address the overlay asks to replace. */
    val username: String get() = userDataRepository.state.value?.username.orEmpty()
    /**
     * The value is read from the repository state on each access and is not cached. A null state
     * or a null email gives an empty string.
     */
    val invalidEmail: String get() = userDataRepository.state.value?.email.orEmpty()

    fun onEmailChange(email: String) {
        _email.value = email
    }

    /**
     * Only the failure branch of changeEmail writes this value.
     */
    private val _errorMessage = MutableStateFlow("")
    val errorMessage: StateFlow<String> = _errorMessage

    /**
     * Eagerly starts collecting when the view model is created. The initial value is the same
     * color an empty message maps to. For example, a message of "Invalid" gives sign_up_error, and
     * an empty message gives text_color_primary.
     */
    val errorColor: StateFlow<Int> = EmailErrorColorFlow(errorMessage)
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = R.color.text_color_primary
        )

    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading

    fun changeEmail() {
        viewModelScope.launch {
            _loading.value = true
            val validation = settingsRepository.changeEmail(email.value)

            when (validation) {
                EmailFieldValidation.CHANGED -> {
                    // The local user and the stored user are both updated before dismissing, so
                    // the screen behind sees the new email; the user name stays.
                    val emailToChange = email.value
                    // it?.copy leaves a null user null and changes only the email field of an
                    // existing user.
                    userDataRepository.updateUserValue { it?.copy(email = emailToChange) }
                    userDataRepository.updateUserName(null)
                    sendNavigationAction(ViewModelEvent.DismissEvent)
                }
                else -> {
                    // errorMessage is a resource id that ResourceHelper turns into text. A
                    // non-empty result switches errorColor to the error color.
                    _errorMessage.value = resourceProvider.getString(validation.errorMessage)
                }
            }
            _loading.value = false
        }
    }

    /**
     * DismissEvent is the only event, and it is sent through sendNavigationAction after a
     * successful change.
     */
    sealed class ViewModelEvent: UiEvent() {
        object DismissEvent: ViewModelEvent()
    }
}
