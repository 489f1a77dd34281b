/*
 * Drives a phone-number verification screen by holding its screen state, attempt-count data and
 * submission flags as state flows, and turning repository results into error text or navigation.
 * On creation it loads the count data and the IP-based country code, and starts a collector on
 * countData. That collector adds a last-attempt warning, dismisses the screen, or routes to the
 * locked-out screen whenever the data changes. Input checks arrive through
 * handleVerifyNumberResult, which sends valid numbers to the repository, maps the HTTP status
 * through handleErrorCode and reloads count data unless the status was 204. All error text reaches
 * the UI through showError, which appends the shared errorMessage suffix.
 */
package com.example.phone_verification.viewModel

import androidx.lifecycle.viewModelScope
import com.example.phone_verification.data.phoneVerification.PhoneVerificationRepository
import com.talvilio.android.analytics.model.AnalyticsEngine
import com.talvilio.android.analytics.model.phoneVerification.PhoneVerificationLog
import com.talvilio.data.user.data.UserDataRepository
import com.openrelationship.main.R
import soltalia.android.architecture.helpers.ResourceHelper
import soltalia.android.architecture.jetpack.viewmodel.ViewModel
import soltalia.android.ui.data.profile.UserPhoneVerificationStatus
import soltalia.android.ui.navigation.NavigationAction
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import navigation.NavigationDispatcher
import retrofit2.HttpException
import events.UiEvent
import verificationdata.PhoneCountData
import app.phone.PhoneVerificationVisual

class PhoneVerificationViewModel constructor(
        val repository: PhoneVerificationRepository,
        val resources: ResourceHelper,
        val navigator: NavigationDispatcher,
        val analyticsEngine: AnalyticsEngine,
        val userDataRepository: UserDataRepository
) : ViewModel<PhoneVerificationViewModel.Event>() {
    val uiState: MutableStateFlow<PhoneVerificationVisual> =
            MutableStateFlow(PhoneVerificationVisual())

    val countData: MutableStateFlow<PhoneCountData> = MutableStateFlow(PhoneCountData())

    sealed class Event : UiEvent() {
        object Success : Event()
        object Dismiss : Event()
        object Retry : Event()
    }

    val isSubmitting: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val countryCodeState: MutableStateFlow<String> = MutableStateFlow("")

    /**
     * Loaded once in init; used for 401 and for any status code without its own message.
     */
    private var defaultError: String = ""
    /**
     * Suffix that showError appends to every message; the countData collector sets it to a newline
     * plus the last-attempt text, or to empty.
     */
    private var errorMessage: String = ""
    /**
     * Used as the region code in handleVerifyNumberResult, which strips a leading plus sign first.
     */
    var countryCode: String = ""

    //for loading behavior
    val isVerifying: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * Same flow object as isVerifying, not a copy, so both always hold the same value.
     */
    val loadingState = isVerifying

    init {
        defaultError = resources.getString(R.string.phone_verification_default_error)
        readCountData(0)
        viewModelScope.launch {
            val value = repository.getCountryCodeBasedOnIP() ?: ""
            countryCodeState.value = value
        }
        countData.onEach {
            errorMessage =
                    if (it.isLastAttempt) "\n${resources.getString(R.string.phone_verification_last_attempt_error)}" else ""
            // Skips the refresh when the current message already holds the suffix, so repeated
            // emissions don't append it twice; otherwise "Invalid" becomes "Invalid" plus newline
            // plus the last-attempt text.
            if (errorMessage.isNotBlank() && !uiState.value.phoneNumberInvalidErrorMsg.contains(
                            errorMessage
                    )
            ) {
                showError(uiState.value.phoneNumberInvalidErrorMsg)
            }

            if (it.shouldDismiss) {

                sendNavigationAction(Event.Dismiss)
            }

            if (it.isLockedOut) {

                navigator.dispatch(
                        NavigationAction(
                                NavigationAction.Action.NavigateToPhoneVerification(
                                        UserPhoneVerificationStatus.LOCKED_OUT
                                )
                        )
                )
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Removes every non-digit, so "(555) 123-4567" gives "5551234567"; when merged, uiState's
     * countryCode is prefixed unchanged, e.g. "+1" gives "+15551234567".
     */
    fun formatPhoneNumber(
            str: String,
            countryCodeMerged: Boolean
    ): String {
        val result = if (countryCodeMerged) {
            uiState.value.countryCode + str.replace("[^\\d]".toRegex(), "")
        } else {
            str.replace("[^\\d]".toRegex(), "")
        }
        return result
    }

    private fun readCountData(code: Int) {

        when (code) {

            // 204 is the success status, so count data is not reloaded after it.
            204 -> return

            else -> {

                viewModelScope.launch {

                    // Set inside a coroutine, so countData changes later and the init collector
                    // runs again then.
                    countData.value = repository.getPhoneCountData()
                }
            }
        }
    }

    private fun setVerifyEnabled(enabled: Boolean) {

        uiState.update {

            // The flag is written to isPhoneNumberInvalid.
            it.copy(isPhoneNumberInvalid = enabled)
        }
    }

    private fun showError(message: String) {

        uiState.update {

            it.copy(
                    phoneNumberInvalidErrorMsg = message + errorMessage
            )
        }

        // The flag follows only the message argument: an empty message sets it false even if the
        // suffix is still appended.
        setVerifyEnabled(message != "")
    }

    fun updatePhoneNumber(
            number: String,
            invalid: Boolean
    ) {

        uiState.update {

            it.copy(number = number)
        }
        // Enables Continue only when the digit count equals numberLength exactly; with
        // numberLength 10, "555-123-4567" gives 10 digits and enables it.
        val isMaxNumberReached =
                formatPhoneNumber(
                        number,
                        false
                ).length == uiState.value.numberLength

        uiState.update {

            it.copy(
                    isButtonEnabled = isMaxNumberReached,
                    buttonContinueTextColor = if (isMaxNumberReached) R.color.white else R.color.phone_verification_continue_disable_button
            )
        }

        // Runs last, so the invalid argument overrides the flag that showError may have set.
        setVerifyEnabled(invalid)
    }

    fun handleVerifyNumberResult(
            number: String,
            isValid: Boolean
    ) {

        if (isValid) {

            viewModelScope.launch {
                isVerifying.value = true

                // The merged number keeps the country code's plus sign, so "+15551234567" becomes
                // "15551234567".
                var formattedNumber = formatPhoneNumber(number, true)
                if (formattedNumber.startsWith("+")) {
                    formattedNumber = formattedNumber.substring(1)
                }

                val regionCode = if (countryCode.startsWith("+")) {
                    countryCode.substring(1)
                } else countryCode

                repository.verifyNumber(
                        formattedNumber,
                        regionCode
                ).onSuccess { response ->

                    handleErrorCode(
                            response.code
                    )
                    // Reloads count data for every status except 204.
                    readCountData(response.code)
                    isVerifying.value = false
                }.onFailure {
                    // Failures other than HTTP errors only clear the loading flag, with no error
                    // shown.
                    if (it is HttpException) {
                        handleErrorCode(it.code())
                        readCountData(it.code())
                    }
                    isVerifying.value = false
                }

                // Runs after the result handlers, so the analytics event is emitted whatever the
                // outcome.
                val logger = analyticsEngine.moshi.adapter(
                        PhoneVerificationLog::class.java
                )
                val jsonLog: String = logger.toJson(
                        PhoneVerificationLog()
                )
                analyticsEngine.emitEvent(
                        jsonLog
                )
            }
        } else {

            showError(
                    resources.getString(R.string.phone_verification_error)
            )
        }

        // Runs at once, before the coroutine finishes; a valid number passes false here, which
        // clears the invalid flag.
        updatePhoneNumber(
                number,
                !isValid
        )
    }

    /**
     * Maps a response status to an outcome: 204 is success, 403 locks out, and 409 and 500 have
     * their own messages. 401 and every other status show the default error.
     */
    private fun handleErrorCode(code: Int) {

        when (code) {

            204 -> sendNavigationAction(
                    Event.Success
            )
            401 -> showError(
                    defaultError
            )
            403 -> {

                // Setting isLockedOut makes the init collector navigate to the locked-out screen.
                countData.update {

                    it.copy(isLockedOut = true)
                }
            }
            409 -> {

                showError(
                        resources.getString(
                                R.string.phone_verification_error_409
                        )
                )
            }
            500 -> {

                showError(
                        resources.getString(
                                R.string.phone_verification_error_500
                        )
                )
            }
            else -> showError(
                    defaultError
            )
        }
    }
}
