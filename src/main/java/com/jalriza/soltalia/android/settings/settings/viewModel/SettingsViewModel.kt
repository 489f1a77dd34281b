/*
 * Holds the settings screen's state as StateFlows and sends the user's email, password, username
 * and email-notification changes to the repository. On creation it starts a settings fetch and
 * mirrors repository.settingsFlow into userSettings, the notification list and the loading flag.
 * The settings flow maps each entity for the UI and resets email validation. Each change method
 * marks its form touched, validates locally, then launches a repository call whose result replaces
 * that form's validation flow, and records an analytics event through track. Emissions of the
 * change filter flows clear the email and password forms, and logout goes out as a navigation
 * action.
 */
package com.jalriza.soltalia.android.settings.settings.viewModel

import androidx.lifecycle.viewModelScope
import com.jalriza.soltalia.android.settings.settings.data.SettingsRepository
import app.notifications2.SettingsResult as Settings
import com.jalriza.soltalia.android.settings.settings.model.ui.ChangeEmailVisual
import com.jalriza.soltalia.android.settings.settings.model.ui.ChangePasswordVisual
import com.jalriza.soltalia.android.settings.settings.model.ui.ChangeUsernameVisual
import com.jalriza.soltalia.android.settings.settings.model.ui.EmptyVisual as SettingsEmailNotificationsMapper
import com.jalriza.soltalia.android.settings.settings.data.SettingsMapper
import com.jalriza.soltalia.android.settings.settings.model.ui.SettingsVisual
import navigation.NavigationDispatcher as UserNotificationSettingsMapper
import com.jalriza.soltalia.android.settings.settings.model.ui.PrivacySettingsVisual as UserPrivacySettingsMapper
import com.jalriza.soltalia.android.settings.settings.model.ui.compose.EmailNotificationSettingsData
import com.jalriza.soltalia.android.settings.settings.model.ui.compose.EmailNotificationsSettingsEnum
import com.jalriza.soltalia.android.utils.forms.validation.email.EmailFieldValidation
import com.jalriza.soltalia.android.utils.forms.validation.password.PasswordFieldValidation
import com.jalriza.soltalia.android.utils.forms.validation.username.UsernameFieldValidation
import com.talvilio.android.analytics.data.FirstUseTracker as AnalyticsRepository
import com.talvilio.android.analytics.model.AnalyticsEngine
import com.talvilio.android.shared.remoteconfig.domain.FeatureConfig
import validation.email.EmailValidator
import featureflag.FeatureFlag.EMAIL_VERIFICATION as EmailVerificationFeature
import soltalia.android.architecture.extensions.StringExtensionsKt as StringExtensions
import soltalia.android.architecture.jetpack.viewmodel.ViewModel
import passwordvalidation.PasswordValidator
import com.jalriza.soltalia.android.settings.settings.model.ui.SettingsPlaceholderVisual as UserStore
import usernamevalidation.UsernameValidator
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import soltalia.android.ui.navigation.NavigationAction
import soltalia.android.ui.navigation.NavigationAction.Action

/**
 * Talks to SettingsRepository and manages user settings
 */
class SettingsViewModel(
    private val repository: SettingsRepository,
    private val emailNotificationsMapper: SettingsEmailNotificationsMapper,
    private val accountMapper: UserPrivacySettingsMapper,
    val settingsMapper: SettingsMapper,
    val notificationMapper: UserNotificationSettingsMapper,
    private val userStore: UserStore,
    private val emailValidator: EmailValidator,
    private val passwordValidator: PasswordValidator,
    private val usernameValidator: UsernameValidator,
    private val analyticsEngine: AnalyticsEngine,
    private val analyticsRepository: AnalyticsRepository,
    featureConfig: FeatureConfig,
) : ViewModel<Any>() {

    /**
     * Raw username text; validateUsername writes it on every call, whether or not validation runs.
     */
    val usernameInput = MutableStateFlow("")

    /**
     * Written only from the settings flow, with whitespace removed, and only when the mapped
     * settings carry a pending username.
     */
    private val _pendingUsername = MutableStateFlow("")
    val pendingUsername: StateFlow<String> = _pendingUsername

    /** The username awaiting approval, as the username section shows it. */
    val fullName = _pendingUsername
    /**
     * fullName, displayName and pendingUsername are all the same flow instance, so one write shows
     * in all three.
     */
    val displayName: StateFlow<String> = _pendingUsername

    val emailInput = MutableStateFlow("")

    val oldPassword = MutableStateFlow("")
    val newPassword = MutableStateFlow("")
    val confirmNewPassword = MutableStateFlow("")
    private val _newPasswordsMatch = MutableStateFlow(false)
    val newPasswordsMatch: StateFlow<Boolean> = _newPasswordsMatch

    /**
     * Set once in init from the feature config and not changed again in this class.
     */
    val isEmailVerificationEnabled = MutableStateFlow(false)

    /**
     * True only when all three fields are non-empty; e.g. old "a", new "b", confirm "" gives
     * false. Eager sharing gives it a value before any collector subscribes.
     */
    val savePasswordEnabled =
        combine(oldPassword, newPassword, confirmNewPassword) { old, new, confirm ->
            old.isNotEmpty() && new.isNotEmpty() && confirm.isNotEmpty()
        }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * Starts true and turns false on the first settingsFlow emission; checkAndChangeUsername also
     * sets it around its repository call.
     */
    private val _isLoading = MutableStateFlow(true)
    val isLoading: StateFlow<Boolean> = _isLoading

    private val _emailNotifications = MutableStateFlow<List<EmailNotificationSettingsData>>(emptyList())
    val emailNotifications: StateFlow<List<EmailNotificationSettingsData>> = _emailNotifications

    /**
     * Null until the repository emits; filterNotNull below keeps settings at the default
     * SettingsVisual() until then.
     */
    private val userSettings = MutableStateFlow<Settings?>(null)

    val settings = userSettings.filterNotNull().map {
        settingsMapper.map(it)
    }.onEach { settings ->
        // Show the pending username if there is one and reset the email validation
        settings.pendingUsername?.let {
            _pendingUsername.value = StringExtensions.removeWhitespace(it)
        }
        // This runs only once userSettings is non-null, which is set from init after
        // emailValidation has been initialized. It also runs after the refetch that follows a
        // saved email.
        emailValidation.value = EmailFieldValidation.DEFAULT
    }.stateIn(viewModelScope, SharingStarted.Eagerly, SettingsVisual())

    val usernameValidation = MutableStateFlow(UsernameFieldValidation.DEFAULT)

    val usernameValidationUi = UsernameValidationMapFlow(usernameValidation, this).stateIn(viewModelScope, SharingStarted.Eagerly, ChangeUsernameVisual())

    val emailValidation = MutableStateFlow(EmailFieldValidation.DEFAULT)

    val emailValidationUi = EmailValidationFlow(emailValidation, this).stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        ChangeEmailVisual()
    )

    /**
     * Written only by validatePassword and by the result of changePassword.
     */
    private val passwordValidation = MutableStateFlow(PasswordFieldValidation.DEFAULT)

    val passwordValidationUi = PasswordValidationFlow(passwordValidation, this).stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        ChangePasswordVisual()
    )

    val isEmailChecking = MutableStateFlow(false)
    val passwordSaved = MutableStateFlow(false)
    val emailSaved = MutableStateFlow(false)

    init {
        // Read once here, so a later config change does not reach this flag.
        isEmailVerificationEnabled.value = featureConfig.isEnabled(EmailVerificationFeature)
        _isLoading.value = true
        viewModelScope.launch {
            // Init does not wait for this call; state updates come only from the settingsFlow
            // collector below.
            repository.fetchSettings()
        }

        repository.settingsFlow.onEach { entity ->
            userSettings.value = entity
            // A null entity leaves the notification list as it was but still clears the loading
            // flag.
            entity?.let { _emailNotifications.value = settingsMapper.mapEmailNotifications(it) }
            _isLoading.value = false
        }.launchIn(viewModelScope)

        // Clearing emailTouched before emptying the input keeps the empty field from being
        // validated. The refetch then resets emailValidation through the settings flow.
        ChangeEmailFilterFlow(emailValidationUi).onEach {
            emailTouched = false
            emailInput.value = ""
            emailSaved.value = true
            repository.fetchSettings()
        }.launchIn(viewModelScope)

        // With passwordTouched reset, validatePassword returns early until the next changePassword
        // call.
        ChangePasswordFilterFlow(passwordValidationUi).onEach {
            passwordTouched = false
            passwordSaved.value = true
            oldPassword.value = ""
            newPassword.value = ""
            confirmNewPassword.value = ""
        }.launchIn(viewModelScope)
    }

    // Member Variables
    private var usernameTouched = false
    /**
     * These flags hold back validation until the user first submits a form, so errors do not show
     * while typing the first time.
     */
    private var emailTouched = false
    private var passwordTouched = false

    /**
     * Turns off all email notifications - user will no longer receive
     * any notifications to their email.
     */
    fun stopSendingEmails() {
        viewModelScope.launch {
            // Every entry is set to false, and the updated list, read back from
            // emailNotifications, is what the repository receives.
            _emailNotifications.update { old ->
                old.map {
                    it.copyWithValue(false)
                }
            }

            repository.updateEmailNotifications(
                emailNotifications.value
            )

            analyticsRepository.refresh()
        }
    }

    fun changeEmail() {
        emailTouched = true
        // onEmailInput only validates when emailTouched is true, so the flag must be set before
        // this call.
        onEmailInput(emailInput.value)

        if (!emailValidation.value.isValid()) return

        viewModelScope.launch {
            // The repository's result replaces the local validation, so server-side errors show
            // through the same flow.
            emailValidation.value = repository.changeEmail(
                emailInput.value
            )

            analyticsRepository.refresh()
        }
    }

    fun changePassword() {
        passwordTouched = true
        // As with email, passwordTouched must be set first or validatePassword returns without
        // checking.
        validatePassword()
        if (!passwordValidation.value.isValid()) return

        viewModelScope.launch {
            passwordValidation.value =
                repository.changePassword(
                    oldPassword.value,
                    newPassword.value,
                    confirmNewPassword.value
                )

            analyticsRepository.refresh()
        }
    }

    fun checkAndChangeUsername() {
        usernameTouched = true
        validateUsername(usernameInput.value)
        if (!usernameValidation.value.isValid()) return

        viewModelScope.launch {
            // Loading is cleared only after both the repository call and tracking finish.
            _isLoading.value = true
            usernameValidation.value =
                repository.checkAndChangeUsername(usernameInput.value)

            analyticsRepository.refresh()
            _isLoading.value = false
        }
    }

    fun validatePassword() {
        if (!passwordTouched) return

        val oldValue = oldPassword.value
        val newValue = newPassword.value
        val confirmValue = confirmNewPassword.value
        val lengthLimits = passwordValidator.lengthLimits

        // The first failing check wins. With a minLength of 8, new "abc" and confirm "abd" give
        // TOO_SHORT, not NO_MATCH.
        passwordValidation.value = when {
            oldValue.isEmpty() -> PasswordFieldValidation.OLD_EMPTY
            newValue.isEmpty() -> PasswordFieldValidation.NEW_EMPTY
            confirmValue.isEmpty() -> PasswordFieldValidation.CONFIRM_EMPTY
            newValue.length < lengthLimits.minLength -> PasswordFieldValidation.TOO_SHORT
            newValue.length > lengthLimits.maxLength -> PasswordFieldValidation.TOO_LONG
            newValue != confirmValue -> PasswordFieldValidation.NO_MATCH
            // Reached only when the new and confirm values match and are within the length limits.
            oldValue == newValue -> PasswordFieldValidation.SAME
            else -> PasswordFieldValidation.VALID
        }
    }

    /**
     * The text is always stored; it is checked only after the first submit.
     */
    fun onEmailInput(typedEmail: String) {
        emailInput.value = typedEmail
        if (!emailTouched) return

        // The typed address is checked against the email held in the mapped settings.
        emailValidation.value = emailValidator.validateEmailChange(
            emailInput.value,
            settings.value.email
        )
    }

    fun updateEmailNotifications(type: EmailNotificationsSettingsEnum, value: Boolean) {
        viewModelScope.launch {
            _emailNotifications.update { old ->
                old.map {
                    // Only the entry whose type matches takes the new value; the others keep
                    // isChecked. A new list is still produced, so the flow emits.
                    it.copyWithValue(if (it.type == type) value else it.isChecked)
                }
            }

            repository.updateEmailNotifications(
                emailNotifications.value
            )

            analyticsRepository.refresh()
        }
    }

    fun validateUsername(newUserName: String) {
        usernameInput.value = newUserName


        if (!usernameTouched) return

        val newValue = usernameInput.value
        // Until the repository emits, this is the username of the default SettingsVisual().
        val current = settings.value.username
        var validation = usernameValidator.validateUsername(newValue)
        val currentValidation = usernameValidator.validateUsername(current)
        // The stored username is only checked once the new one is valid on its own. An invalid
        // stored name does not block a valid new one, and a name equal to the stored one reports EXISTS.
        if (validation.isValid()) {
            // An invalid current username leaves the new one's result in place, so it can be replaced
            validation = if (!currentValidation.isValid()) {
                validation
            } else if (newValue == current) {
                UsernameFieldValidation.EXISTS
            } else {
                usernameValidator.validateUsername(newValue)
            }
        }

        // Both the early-validation failure and the comparison results arrive here through the one
        // assignment.
        usernameValidation.value = validation
    }

    /** Whether the logout dialog is shown, and its "log out from all devices" choice. */
    val logoutRequested = MutableStateFlow(false)
    val logoutOptionChecked = MutableStateFlow(false)

    /**
     * Resetting the option means the dialog opens unchecked next time.
     */
    fun handleCancel() {
        logoutRequested.value = false
        logoutOptionChecked.value = false
    }

    fun handleLogOut() {
        // The checked option is passed into the Logout action. logoutRequested is not reset here.
        notificationMapper.navigate(NavigationAction(Action.Logout(logoutOptionChecked.value)))
    }

    /**
     * Called after each repository update in this class to record an analytics event.
     */
    private fun AnalyticsRepository.refresh() = track()
}
