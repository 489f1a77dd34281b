/*
 * Runs a password-reset form: two password fields feed flows that validate them, write error texts
 * and pick colours, and resetPassword sends the passwords through the repository and then
 * navigates according to the result. Field validation and the red error colour both wait for the
 * submitted flag, which resetPassword sets before it reads passwordsValid. The submit button
 * colour follows validity from the start, whether or not the form was submitted. On success, a
 * blank result leads to the forgot-password screen and a non-blank one to home. A failure is
 * logged and also leads to forgot-password.
 */
package com.talvilio.android.passwordreset.viewModel

import androidx.lifecycle.viewModelScope
import com.jalriza.soltalia.android.utils.forms.validation.password.PasswordFieldValidation
import com.talvilio.android.passwordreset.data.ResetPasswordRepository
import com.openrelationship.main.R
import logging.AppLogger
import passwordvalidation.PasswordValidator
import soltalia.android.architecture.helpers.PreferencesHelper
import soltalia.android.architecture.helpers.ResourceHelper
import soltalia.android.architecture.jetpack.viewmodel.ViewModel
import soltalia.android.ui.navigation.NavigationAction
import soltalia.android.ui.navigation.NavigationAction.Action
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import navigation.NavigationDispatcher

class ResetPasswordViewModel(
    private val repository: ResetPasswordRepository,
    private val resourceProvider: ResourceHelper,
    preferencesHelper: PreferencesHelper,
    val navigator: NavigationDispatcher,
    private val passwordValidator: PasswordValidator
) : ViewModel<Any>() {
    /**
     * resetPassword passes this as its first argument as it stands.
     */
    var email: String = ""

    /** The reset link's token; the request sends it in place of the e-mail. */
    fun setToken(token: String) { email = token }

    /**
     * Starts false and is only ever set to true, by resetPassword, so once the form is submitted,
     * validation keeps running on every edit.
     */
    val submitted = MutableStateFlow(false)

    val newPassword = MutableStateFlow("")

    val newPasswordError = MutableStateFlow("")

    val newPasswordErrorColor: StateFlow<Int> =
        newPasswordError.map {
            // Reads submitted when the error text changes, so a change to submitted alone does not
            // recompute the colour.
            if (submitted.value && it.isNotEmpty()) {
                R.color.sign_up_error
            } else {
                R.color.text_color_primary
            }
        }.stateIn(viewModelScope, SharingStarted.Eagerly, R.color.text_color_primary)

    val confirmPassword = MutableStateFlow("")

    val confirmPasswordError = MutableStateFlow("")

    val confirmPasswordErrorColor: StateFlow<Int> =
        confirmPasswordError.map {
            if (submitted.value && it.isNotEmpty()) {
                R.color.sign_up_error
            } else {
                R.color.text_color_primary
            }
        }.stateIn(viewModelScope, SharingStarted.Eagerly, R.color.text_color_primary)

    val inProgress = MutableStateFlow(false)

    val emailMissing = MutableStateFlow(false)

    // Validation only starts once the form has been submitted
    val passwordsValid: StateFlow<Boolean> =
        combine(
            combine(submitted.filter { it }, newPassword) { _, password -> password },
            confirmPassword
        ) { password, repeated ->
            val validation = passwordValidator.validatePasswords(password, repeated)
            // filter drops the initial false, so combine emits nothing until submitted first
            // becomes true; after that, each change to either field runs this block again.
            if (validation.isValid()) {
                newPasswordError.value = ""
                confirmPasswordError.value = ""
            } else {
                // A mismatch puts the same message on both fields; otherwise each field is checked
                // alone.
                if (validation.isNoMatch()) {
                    newPasswordError.value =
                        resourceProvider.getString(R.string.reset_password_error_not_match)
                    confirmPasswordError.value =
                        resourceProvider.getString(R.string.reset_password_error_not_match)
                } else {
                    showValidationError(password, newPasswordError)
                    showValidationError(repeated, confirmPasswordError)
                }
            }
            // The result is read back from the error texts, so it is true whenever both are blank
            // after this pass.
            newPasswordError.value.isBlank() && confirmPasswordError.value.isBlank()
        }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * Validates without waiting for submitted, so the button turns white as soon as the pair
     * passes.
     */
    val submitButtonColor: StateFlow<Int> =
        combine(newPassword, confirmPassword) { appPassword, appConfirmPassword ->
            passwordValidator.validatePasswords(appPassword, appConfirmPassword).isValid()
        }.stateIn(viewModelScope, SharingStarted.Eagerly, false)
            .map {
                if (it) {
                    R.color.white
                } else {
                    R.color.sign_up_transparent_button_text
                }
            }.stateIn(viewModelScope, SharingStarted.Eagerly, R.color.sign_up_transparent_button_text)

    init {
        // Checked once, at construction: true when the stored access token is blank.
        emailMissing.value = preferencesHelper.accessToken.isBlank()
    }

    fun resetPassword() {
        // Setting this first starts validation, so the field errors appear even when the request
        // is not sent.
        submitted.value = true
        if (!passwordsValid.value) return

        viewModelScope.launch {
            // Stays true while the request is in flight and is cleared after either outcome has
            // navigated.
            inProgress.value = true
            repository.resetPassword(email, newPassword.value, confirmPassword.value)
                .onSuccess {
                    // A blank success result goes to forgot-password with the same flag as a
                    // failure; any other result goes to home.
                    if (it.isBlank()) {
                        navigator.navigate(
                            NavigationAction(
                                Action.NavigateToForgotPassword(true)
                            )
                        )
                    } else {
                        navigator.navigate(NavigationAction(Action.NavigateToHomeAfterLogin))
                    }
                }
                .onFailure {
                    AppLogger.logException(it)
                    navigator.navigate(NavigationAction(Action.NavigateToForgotPassword(true)))
                }
            inProgress.value = false
        }
    }

    fun showValidationError(value: String, errorState: MutableStateFlow<String>) {
        val validationResult = passwordValidator.validatePassword(value)
        // Only empty, too-short and too-long get a message; any other result clears the field's
        // error text.
        errorState.value = when (validationResult) {
            // Used for whichever field is passed in, not only the confirmation field.
            PasswordFieldValidation.CONFIRM_EMPTY ->
                resourceProvider.getString(R.string.reset_password_error_required)
            PasswordFieldValidation.TOO_SHORT ->
                resourceProvider.getString(R.string.reset_password_error_too_short)
            PasswordFieldValidation.TOO_LONG ->
                resourceProvider.getString(R.string.reset_password_error_too_long)
            else -> ""
        }
    }
}
