/*
 * Drives a forgot-password screen by holding the email field state, validating it and sending a
 * reset request. A submit click marks submitAttempted, validates the current email, then runs the
 * use case, which writes Loading and then Error or Success into resetResult. forgotPasswordState
 * maps each result and copies its error text onto the email field state, and buttonTextColor
 * derives from that same state.
 */
package com.jalriza.soltalia.android.registration.forgotPassword.viewModel

import androidx.lifecycle.viewModelScope
import com.jalriza.soltalia.android.registration.forgotPassword.domain.ResetPasswordUseCase
import com.jalriza.soltalia.android.registration.forgotPassword.model.ui.ForgotPasswordPlaceholder
import com.jalriza.soltalia.android.registration.login.model.ui.EmailErrorMapper as EmailErrorResolver
import com.jalriza.soltalia.android.registration.forgotPassword.model.ui.ForgotPasswordUiState
import com.jalriza.soltalia.android.registration.signUp.model.ui.EmailVisual
import com.openrelationship.main.R
import state.RequestState
import soltalia.android.architecture.helpers.ResourceHelper
import soltalia.android.architecture.jetpack.viewmodel.ViewModel
import soltalia.android.ui.navigation.NavigationAction
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import navigation.NavigationDispatcher

class ForgotPasswordViewModel(
    private val resetPasswordUseCase: ResetPasswordUseCase,
    private val mapper: ForgotPasswordPlaceholder,
    val validator: EmailErrorResolver,
    private val resources: ResourceHelper,
    private val navigator: NavigationDispatcher
) : ViewModel<Any>() {

    /**
     * Shared email field state, written by validateEmail and the forgotPasswordState pipeline and
     * read by buttonTextColor.
     */
    val uiState = MutableStateFlow(EmailVisual())
    val uiStateFlow: StateFlow<EmailVisual> = uiState

    /**
     * Gates when field errors appear; set on the first submit and never cleared here.
     */
    val submitAttempted = MutableStateFlow(false)
    val resetResult = MutableStateFlow<RequestState?>(null)

    /**
     * Eager sharing keeps the onEach side effect running without a collector, and filterNotNull
     * skips the initial null.
     */
    val forgotPasswordState: StateFlow<ForgotPasswordUiState> = resetResult
        .filterNotNull()
        .map { result -> mapper.map(result) }
        .onEach { state ->
            // Mirror the request's error message onto the email field
            val text = resources.getString(state.serverError)
            // An empty server error text marks the field valid, while a non-empty one shows it as
            // the field's error.
            uiState.update {
                it.copy(
                    errorMessage = text,
                    shouldValidate = true,
                    valid = text.isEmpty(),
                    shouldClearError = text.isNotEmpty()
                )
            }
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, ForgotPasswordUiState())

    /**
     * submitAttempted is read as a plain value, so the color changes only when uiState emits. For
     * example, a filled but invalid email is white before submit and turns transparent on the next
     * field update after a click.
     */
    val buttonTextColor: StateFlow<Int> = uiState.map { state ->
        if (state.isValid() || (state.isFilled && !submitAttempted.value)) {
            R.color.white
        } else {
            R.color.sign_up_transparent_button_text
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, R.color.sign_up_transparent_button_text)

    fun validateEmail(email: String): Boolean {
        val result = validator.validate(email)
        return if (result.isValid()) {
            true
        } else {
            // Before the first submit an invalid email returns false silently, without touching
            // the field.
            if (submitAttempted.value) {
                uiState.update {
                    it.copy(
                        errorMessage = validator.map(email),
                        shouldValidate = true,
                        valid = false,
                        shouldClearError = true
                    )
                }
            }
            false
        }
    }

    fun navigateBack() {
        navigator.dispatch(
            NavigationAction(
                NavigationAction.Action.NavigateToLogin(
                    false
                )
            )
        )
    }

    fun resetPasswordBtnClicked() {
        // Set before validating so that an invalid email shows its error on this very click.
        submitAttempted.value = true
        val email = uiState.value.email
        if (!validateEmail(email)) return
        viewModelScope.launch {
            // Loading is emitted inside the coroutine, just before the use case is called.
            resetResult.value = RequestState.Loading
            resetPasswordUseCase.resetPassword(email)
                .onFailure { error -> resetResult.value = RequestState.Error(error) }
                .onSuccess { response -> resetResult.value = RequestState.Success(response) }
        }
    }
}
