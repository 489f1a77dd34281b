/*
 * Keeps the state of the second sign-up form, where username, password, e-mail, location and terms
 * each live in their own MutableStateFlow. Every section flow copies its values into formState as
 * it emits. The username, password, e-mail and terms sections are combined to work out whether the
 * form is filled and valid, and from that the colour of the button text. Editing the e-mail or
 * username starts a two-second debounced server check whose result can mark that field as an
 * error. At construction it fills the e-mail from shared sign-up state and the location from an IP
 * lookup.
 */
package com.jalriza.soltalia.android.registration.signUp.viewModel

import androidx.lifecycle.viewModelScope
import com.jalriza.soltalia.android.registration.signUp.data.SignUpForm2
import com.jalriza.soltalia.android.registration.signUp.data.SignUpRepository
import com.jalriza.soltalia.android.registration.signUp.model.network.request.SignUpRequestHolder
import com.jalriza.soltalia.android.registration.signUp.model.ui.EmailVisual
import com.jalriza.soltalia.android.registration.signUp.model.ui.FormValidatable
import com.jalriza.soltalia.android.registration.signUp.model.ui.LocationVisual
import com.jalriza.soltalia.android.registration.signUp.model.ui.PasswordVisual
import com.jalriza.soltalia.android.registration.signUp.model.ui.SignUpFormValidator
import com.jalriza.soltalia.android.registration.signUp.model.ui.TermsVisual
import com.jalriza.soltalia.android.registration.signUp.model.ui.UsernameVisual
import com.openrelationship.main.R
import events.UiEvent
import soltalia.android.architecture.helpers.ResourceHelper
import soltalia.android.architecture.jetpack.viewmodel.ViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.signup.SignUpActionHandler
import app.signup.SignUpStateProvider

class SignUpForm2ViewModel(
    private val repository: SignUpRepository,
    val validator: SignUpFormValidator,
    private val resources: ResourceHelper,
    private val locationMapper: SignUpRequestHolder,
    val signUpNavigator: SignUpActionHandler,
    signUpState: SignUpStateProvider,
) : ViewModel<SignUpForm2ViewModel.ViewEvent>() {

    /**
     * Plain holder written only by the onEach blocks below, so it always reflects the last value
     * each section flow emitted.
     */
    val formState = SignUpForm2()

    /**
     * Both the e-mail and username checks wait this many milliseconds, and every keystroke
     * restarts the wait.
     */
    private val debounceMillis = 2000L
    var usernameCheckJob: Job? = null
    var emailCheckJob: Job? = null
    /**
     * Read by the next onUsernameChanged and then cleared, because that call resets it whenever it
     * does not launch a lookup.
     */
    var skipUsernameCheck = false
    /**
     * Read by both change handlers to force full validation, and by buttonTextColor.
     */
    val isLoading = MutableStateFlow(false)

    abstract class ViewEvent : UiEvent() {
        object Default : ViewEvent()
    }

    val usernameState = MutableStateFlow(UsernameVisual())
    /**
     * Collected eagerly in viewModelScope, so formState stays in sync even when no UI is
     * collecting.
     */
    val usernameFlow = usernameState.onEach {
        formState.username = it.username
    }.stateIn(viewModelScope, SharingStarted.Eagerly, UsernameVisual())

    val passwordState = MutableStateFlow(PasswordVisual())
    val passwordFlow = passwordState.onEach {
        formState.password = it.password
    }.stateIn(viewModelScope, SharingStarted.Eagerly, PasswordVisual())

    val emailState = MutableStateFlow(EmailVisual())
    val emailFlow = emailState.onEach {
        formState.email = it.email
    }.stateIn(viewModelScope, SharingStarted.Eagerly, EmailVisual())

    private val locationState = MutableStateFlow(LocationVisual())
    /**
     * A location emission overwrites all four location fields in formState at once.
     */
    val locationFlow = locationState.onEach {
        formState.latitude = it.latitude
        formState.longitude = it.longitude
        formState.cityDisplayName = it.cityDisplayName
        formState.countryCode = it.countryCode
    }.stateIn(viewModelScope, SharingStarted.Eagerly, LocationVisual())

    val enterTextColorState = MutableStateFlow(TermsVisual())
    /**
     * Same flow as enterTextColorState, exposed read-only; it is the terms section in the combine
     * below.
     */
    val formValidState: StateFlow<TermsVisual> = enterTextColorState

    // Latest state of every form section; starts out empty until all sections have emitted
    private val forms = combine<FormValidatable, Array<FormValidatable>>(
        usernameFlow, passwordFlow, emailFlow, formValidState
    ) { values ->
        values
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyArray())

    /**
     * all() on the initial empty array yields true until combine has delivered the four sections.
     */
    val isFormValid: StateFlow<Boolean> = forms.map { values ->
        values.all { it.isValid() }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    val filled: StateFlow<Boolean> = forms.map { values ->
        values.all { it.isFilled() }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * Example: filled=true, valid=false, loading=false gives white; valid=false with filled=false
     * gives the transparent colour; valid=true is always white.
     */
    val buttonTextColor = combine(
        filled,
        isFormValid,
        isLoading
    ) { isFilled, valid, loading ->
        if (!valid && (!isFilled || loading)) {
            R.color.sign_up_transparent_button_text
        } else {
            R.color.white
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, R.color.sign_up_transparent_button_text)

    init {
        // The e-mail a social sign-in handed on (kept by the action handler) fills the field.
        signUpState.state.onEach { (it as? String)?.let(::onEmailChanged) }.launchIn(viewModelScope)
        // If the IP lookup returns null, locationState keeps its default LocationVisual.
        viewModelScope.launch {
            repository.getLocationBasedOnIP()?.apply {
                locationState.value = LocationVisual(
                    cityDisplayName, latitude, longitude, countryCode
                )
            }
        }
    }

    /**
     * After an existence error has set shouldClearError, or while loading, the next edit is fully
     * revalidated, which replaces the error; otherwise only the text changes and the current
     * validity is kept.
     */
    fun onEmailChanged(email: String) {
        emailState.update {
            if (isLoading.value || it.shouldClearError) {
                validator.validateEmail(email, shouldValidate = false)
            } else {
                it.copy(
                    email = email,
                    shouldValidate = false,
                    shouldClearError = false,
                )
            }
        }

        // Cancel the previous debounce job if it exists
        emailCheckJob?.cancel()

        // Validate the email before proceeding
        val isValid = validator.emailValidation.validateEmail(email).isValid()

        // An e-mail with an invalid format starts no check, and any pending check was already
        // cancelled above.
        if (isValid) {
            // Start a new debounce job
            emailCheckJob = viewModelScope.launch {
                // Debounce: wait for [debounceMillis] before executing the check
                delay(debounceMillis)

                // After the debounce period, perform the email existence check
                val emailExists = repository.checkIfEmailExists(emailFlow.value.email)
                // Setting shouldClearError makes the next edit go through full validation.
                if (emailExists) {
                    val errorMessage =
                        resources.getString(R.string.sign_up_error_email_exists)
                    emailState.update {
                        it.copy(
                            errorMessage = errorMessage,
                            shouldValidate = true,
                            valid = false,
                            shouldClearError = true,
                        )
                    }
                }
            }
        }
    }

    /**
     * Follows the same pattern as onEmailChanged, but the username check asks for suggestions
     * instead of existence.
     */
    fun onUsernameChanged(username: String) {
        usernameState.update {
            if (isLoading.value || it.shouldClearError) {
                validator.validateUsername(username)
            } else {
                it.copy(
                    username = username,
                    shouldValidate = false
                )
            }
        }

        // Cancel the previous debounce job if it exists
        usernameCheckJob?.cancel()

        // Validate the username before proceeding
        val isValid =
            validator.usernameValidation.validateUsername(username).isValid()

        // A valid username is not looked up while skipUsernameCheck is set.
        if (isValid && !skipUsernameCheck) {
            // Start a new debounce job
            usernameCheckJob = viewModelScope.launch {
                // Debounce: wait for [debounceMillis] before executing the check
                delay(debounceMillis)

                // After the debounce period, look up suggestions for an already taken username
                val suggestions =
                    repository.getUsernameSuggestions(usernameFlow.value.username)
                // A non-empty suggestion list is treated as the name being taken, and the
                // suggestions are stored in the state for display.
                if (suggestions.isNotEmpty()) {
                    val errorMessage =
                        resources.getString(R.string.sign_up_error_username_exists)
                    usernameState.update {
                        it.copy(
                            errorMessage = errorMessage,
                            shouldValidate = true,
                            valid = false,
                            shouldClearError = true,
                            suggestions = suggestions
                        )
                    }
                }
            }
        } else {
            // Clears the skip flag so that only a single call is exempt from the lookup.
            skipUsernameCheck = false
        }
    }
}
