/*
 * Drives a login screen with two forms: identifier plus password, and an email-only form. The view
 * writes into the input MutableStateFlows, and combine pipelines turn them into visual state and
 * button colours, switching from raw input to mapped errors once a submit flag is set. submit
 * validates the identifier and then runs the login use case in viewModelScope, publishing Loading,
 * Success or Error into a private nullable state. The init collector watches that state to raise
 * the credential-error flag or dispatch pending deep links. Every derived flow starts eagerly, so
 * values exist from construction.
 */
package com.jalriza.soltalia.android.registration.login.viewModel

import androidx.lifecycle.viewModelScope
import logging.AppLogger
import com.jalriza.soltalia.android.registration.login.domain.LoginUseCase
import com.jalriza.soltalia.android.registration.login.model.ui.EmailErrorMapper
import com.jalriza.soltalia.android.registration.login.model.ui.LoginFormMapper
import com.jalriza.soltalia.android.registration.login.model.ui.UserLoginVisual
import com.jalriza.soltalia.android.registration.login.model.ui.UserLoginWithOnlyEmailVisual
import com.talvilio.android.counter.data.CounterRepository
import com.talvilio.android.deeplinks.DeepLinkExtractor
import com.talvilio.android.fcm.FcmRepository
import com.talvilio.android.shared.remoteconfig.domain.FeatureConfig
import com.openrelationship.main.R
import dh.DataState as Resource
import app.validation.username.UsernameOrEmailValidator as LoginValidator
import soltalia.android.architecture.jetpack.viewmodel.ViewModel
import events.UiEvent
import app.auth.UserCredentials
import app.user.User
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import validation.email.EmailValidator
import navigation.NavigationDispatcher

class LoginViewModel(
    private val loginUseCase: LoginUseCase,
    val navigationDispatcher: NavigationDispatcher,
    private val loginFormMapper: LoginFormMapper,
    val validator: EmailErrorMapper,
    private val counterRepository: CounterRepository,
    private val deepLinkExtractor: DeepLinkExtractor,
    private val fcmRepository: FcmRepository,
    val featureFlags: FeatureConfig,
    private val emailValidator: EmailValidator,
    private val loginValidator: LoginValidator
) : ViewModel<Any>() {

    val email = MutableStateFlow("")
    val loginWithOnlyEmail = MutableStateFlow("")
    val password = MutableStateFlow("")
    /**
     * credentialError is a read-only view of this same flow. Within this class it is only ever set
     * to true, by the init collector, and once true it keeps both main-button colour branches from
     * turning white.
     */
    val mutableCredentialError = MutableStateFlow(false)
    val credentialError: StateFlow<Boolean> = mutableCredentialError
    /**
     * Stays null until the first valid submit. filterNotNull in init skips it, and isLoading maps
     * it to false.
     */
    private val _loadingState = MutableStateFlow<Resource<User>?>(null)

    /**
     * Set by submit. It gates mapped errors in uiState and picks which branch of the button-colour
     * rule applies.
     */
    val showError = MutableStateFlow(false)
    /**
     * Plays the same gating role for the email-only form. It is written from outside, since
     * nothing in this class sets it.
     */
    val isSubmitting = MutableStateFlow(false)

    /**
     * Until the first submit the raw input is shown without errors. From then on every keystroke
     * is re-run through the form mapper, because showError is reset only on resume with both fields empty.
     */
    val uiState: StateFlow<UserLoginVisual> = combine(
        email,
        password,
        showError
    ) { emailInput, passwordInput, submitClicked ->
        if (submitClicked) {
            // The mapper builds the whole visual, including error text, from the current
            // credentials.
            loginFormMapper.map(
                UserCredentials(
                    identifier = emailInput,
                    password = passwordInput
                )
            )
        } else {
            // Error fields keep their defaults here, so the button rule relies only on the values
            // being non-empty.
            UserLoginVisual(
                email = UserLoginVisual.Email(value = emailInput),
                password = UserLoginVisual.Password(value = passwordInput)
            )
        }
    }.distinctUntilChanged()
        .stateIn(viewModelScope, SharingStarted.Eagerly, UserLoginVisual())

    fun submit() {
        // The event and showError are set before validation, so an invalid identifier still shows
        // its errors.
        sendNavigationAction(LoginEvent.SubmitClicked)
        showError.value = true
        val credentials = UserCredentials(email.value, password.value)
        val emailValidation = loginValidator.validateUsernameOrEmail(credentials.identifier)
        // An invalid identifier launches nothing and leaves the loading state untouched.
        if (emailValidation.isValid()) {
            viewModelScope.launch {
                _loadingState.value = Resource.Loading
                // On success the token save and count refresh run before Success is published, so
                // the deep link dispatch in init follows both.
                loginUseCase.login(credentials.identifier, credentials.password).fold(
                    onSuccess = { user ->
                        fcmRepository.saveToken()
                        counterRepository.getAndUpdateCounts()
                        _loadingState.value = Resource.Success(user)
                    },
                    onFailure = { failure ->
                        if (failure.message != "Phone Verification is showing") {
                            // A failure carrying exactly that message publishes nothing, so the
                            // state stays Loading and isLoading stays true.
                            _loadingState.value = Resource.Error(failure)
                        }
                    }
                )
            }
        }
    }

    /**
     * This is true only while the latest state equals Resource.Loading. Null, Success and Error
     * all give false.
     */
    val isLoading: StateFlow<Boolean> =
        _loadingState.map { it == Resource.Loading }
            .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * Example: before submit, email "a" with an empty password gives the transparent colour, and
     * filling the password gives white. After submit, a mapper error on either field gives
     * transparent.
     */
    val buttonTextColor: StateFlow<Int> = combine(
        uiState,
        showError,
        credentialError
    ) { visual, submitClicked, verificationVisible ->
        var color = R.color.sign_up_transparent_button_text
        // The button turns white only while the credential error is hidden. Before the first submit it
        // needs both fields to be non-empty. After the first submit it needs both mapped errors to
        // be empty.
        if (!verificationVisible
            && (
                (visual.email.error.isEmpty() && visual.password.error.isEmpty() && submitClicked) ||
                    (visual.email.value.isNotEmpty() && visual.password.value.isNotEmpty() && !submitClicked)
                )
        ) {
            color = R.color.white
        }
        color
    }
        .stateIn(viewModelScope, SharingStarted.Eagerly, R.color.sign_up_transparent_button_text)


    //region ----------------------- Log in with only email --------------------
    val emailOnlyState: StateFlow<UserLoginWithOnlyEmailVisual> =
        combine(
            loginWithOnlyEmail,
            isSubmitting
        ) {
                emailInput,
                submitClicked,
            ->
            if (submitClicked) {
                // An empty string from the mapper means no error. It also selects the primary text
                // colour below.
                val emailError = validator.map(emailInput)
                // Only after submit is the shown value trimmed. Before submit the raw input passes
                // through unchanged.
                UserLoginWithOnlyEmailVisual(
                    value = emailInput.trim(),
                    error = emailError,
                    textColorRes = if (emailError.isEmpty()) R.color.text_color_primary else R.color.sign_up_error
                )
            } else {
                UserLoginWithOnlyEmailVisual(value = emailInput)
            }
        }.distinctUntilChanged()
            .stateIn(viewModelScope, SharingStarted.Eagerly, UserLoginWithOnlyEmailVisual())

    /**
     * Example: before submit, "x" gives white. After submit, "x" with a non-empty mapped error
     * gives transparent.
     */
    val emailOnlyButtonTextColor: StateFlow<Int> = combine(
        emailOnlyState,
        isSubmitting
    ) { visual, submitClicked ->
        var color = R.color.sign_up_transparent_button_text
        // This follows the same rule as the main button, minus the credential-error check. Before the
        // first submit a non-empty value is enough, and after it the value must have no error.
        if ((visual.error.isEmpty() && submitClicked) || (visual.value.isNotEmpty() && !submitClicked)) {
            color = R.color.white
        }
        color
    }.stateIn(viewModelScope, SharingStarted.Eagerly, R.color.sign_up_transparent_button_text)
    //endregion --------------------------------------------------------------------------

    init {
        // Only non-null states reach here. Any login failure except the "Phone Verification is
        // showing" one is logged and sets the credential-error flag, and a success dispatches any
        // pending deep link.
        _loadingState.filterNotNull().onEach { resource ->
            if (resource is Resource.Error) {
                // The error is logged before the flag is raised. Repeated failures keep the flag
                // true.
                AppLogger.d(resource.error)
                mutableCredentialError.value = true
            } else if (resource is Resource.Success) {
                // Pending deep links are dispatched only on Success, never on Loading or Error.
                deepLinkExtractor.dispatchPending()
            }
        }.launchIn(viewModelScope)
    }

    /**
     * The single event that submit sends through sendNavigationAction on every call, whether or
     * not validation passes.
     */
    sealed class LoginEvent : UiEvent() {
        object SubmitClicked : LoginEvent()
    }
}
