/*
 * Runs a re-login screen for an expired session. It loads the current user's email and username,
 * holds the typed password, and on submit validates the password and calls the login use case. The
 * login result goes into loginStateFlow. The init collector turns that result into navigation home
 * on success or into submitted form mode on failure. isSubmitting decides whether loginButtonState
 * passes the input through loginFormModel or just echoes it, and loginTextColor is derived from
 * both.
 */
package com.jalriza.soltalia.android.registration.sessionExpired.viewModel

import androidx.lifecycle.viewModelScope
import com.jalriza.soltalia.android.registration.login.domain.LoginUseCase
import com.jalriza.soltalia.android.registration.login.model.ui.LoginFormMapper
import com.jalriza.soltalia.android.registration.login.model.ui.UserLoginVisual
import com.jalriza.soltalia.android.utils.forms.validation.password.PasswordFieldValidation
import com.talvilio.android.analytics.model.AnalyticsEngine
import com.talvilio.android.analytics.model.popupclick.OverlayRef
import com.talvilio.android.counter.data.CounterRepository
import com.talvilio.data.user.data.UserDataRepository
import com.openrelationship.main.R
import app.auth.UserCredentials
import app.user.User
import logging.AppLogger
import dh.DataState
import soltalia.android.architecture.jetpack.viewmodel.ViewModel
import soltalia.android.ui.navigation.NavigationAction
import events.UiEvent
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
import navigation.NavigationDispatcher

class SessionExpiredViewModel(
    private val loginUseCase: LoginUseCase,
    private val userDataRepository: UserDataRepository,
    private val loginFormModel: LoginFormMapper,
    private val counterRepository: CounterRepository,
    val navigationChannel: NavigationDispatcher,
    private val analyticsEngine: AnalyticsEngine
) : ViewModel<SessionExpiredViewModel.ViewEvent>() {
    /**
     * A plain var, not a flow, so loginButtonState only picks up a newly loaded email when
     * passwordFlow or isSubmitting next emits.
     */
    private var userEmail: String = ""

    val userName = MutableStateFlow("")
    val passwordFlow = MutableStateFlow("")
    private val loginStateFlow = MutableStateFlow<DataState<User>?>(null)
    private val isSubmitting = MutableStateFlow<Boolean>(false)

    /**
     * Before the first submit the raw values are shown unmapped; after it, every password edit
     * goes through the mapper. distinctUntilChanged drops equal visuals so loginTextColor does not
     * recompute needlessly.
     */
    val loginButtonState: StateFlow<UserLoginVisual> = combine(
        passwordFlow, isSubmitting
    ) { password, isSubmitting ->
        if (isSubmitting) loginFormModel.map(
            UserCredentials(
                identifier = userEmail,
                password = password
            )
        ) else UserLoginVisual(
            email = UserLoginVisual.Email(value = userEmail),
            password = UserLoginVisual.Password(value = password)
        )
    }.distinctUntilChanged().stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = UserLoginVisual()
    )
    /**
     * True only while loginStateFlow holds Loading; null, Success and Error all give false.
     */
    val isLoading: StateFlow<Boolean> = loginStateFlow.map { it == DataState.Loading }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = false
    )

    // White text when the submitted form is error-free, or when both fields are filled before submitting
    val loginTextColor: StateFlow<Int> =
        combine(loginButtonState, isSubmitting) { loginButtonState, isSubmitting ->
            if ((loginButtonState.email.error.isEmpty() && loginButtonState.password.error.isEmpty() && isSubmitting).not() && (loginButtonState.email.value.isNotEmpty() && loginButtonState.password.value.isNotEmpty() && isSubmitting.not()).not()) R.color.sign_up_transparent_button_text else R.color.white
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = R.color.sign_up_transparent_button_text
        )

    init {
        // filterNotNull skips the initial null, so nothing reacts until a login attempt has
        // started.
        loginStateFlow.filterNotNull().onEach {
            when (it) {
                is DataState.Error -> {
                    AppLogger.d(it.error)
                    // Keeps the form in submitted mode after a failed login, so the mapped visual
                    // stays in use.
                    isSubmitting.value = true
                }

                DataState.Loading -> {}
                is DataState.Success -> {
                    // Home is dispatched with the back stack cleared, and a NavigateBack event is
                    // also sent to the view.
                    navigationChannel.dispatch(NavigationAction(NavigationAction.Destination.HomeAndClearBackstack))
                    sendNavigationAction(ViewEvent.NavigateBack)
                }
            }
        }.launchIn(viewModelScope)

        // userEmail stays empty until this load finishes, so a submit made earlier would use an
        // empty identifier.
        viewModelScope.launch {
            val user = userDataRepository.getCurrentUserData()
            userEmail = user.email
            userName.value = user.username
        }
    }

    /**
     * isSubmitting is set even when the password is invalid, which switches the form to mapped
     * output without making a network call.
     */
    fun submitLogin() {
        sendNavigationAction(ViewEvent.SubmitLogin)
        analyticsEngine.logOverlayClick(OverlayRef.EXP_SESSION, positive = true)
        isSubmitting.value = true
        if (loginFormModel.passwordValidator.validatePassword(passwordFlow.value) == PasswordFieldValidation.VALID) {
            val userCredentials = UserCredentials(
                identifier = userEmail,
                password = passwordFlow.value
            )
            viewModelScope.launch {
                // Loading is set before the call so isLoading turns true while the request runs.
                loginStateFlow.value = DataState.Loading
                loginUseCase.login(
                    email = userCredentials.identifier,
                    password = userCredentials.password
                ).onSuccess {
                    // Counts are refreshed before Success is published, so navigation happens only
                    // after the refresh returns.
                    counterRepository.getAndUpdateCounts()
                    loginStateFlow.value = DataState.Success(it)
                }.onFailure {
                    loginStateFlow.value = DataState.Error(it)
                }
            }
        }
    }

    /**
     * One-off events sent to the view: SubmitLogin on each submit and NavigateBack after a
     * successful login.
     */
    sealed class ViewEvent : UiEvent() {
        data object SubmitLogin : ViewEvent()
        data object NavigateBack : ViewEvent()
    }
}
