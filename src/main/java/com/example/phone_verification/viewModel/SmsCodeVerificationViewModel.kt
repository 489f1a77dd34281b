/*
 * Runs an SMS code verification screen: it keeps raw screen data in one state flow and derives the
 * view model the UI reads, while a second flow holds attempt and lockout data from the repository.
 * A typed code moves the state from INIT to VERIFY. submitCode then sends it, and
 * handleResponseCode turns the HTTP status into the verified state, error text or a lockout,
 * reloading attempt data after failures. The collector started in init reacts to that attempt
 * data: it appends a last-attempt warning, logs and starts a lockout, and asks for number
 * formatting. Android CountDownTimers drive the resend wait, the lockout wait and the delay after
 * verification.
 */
package com.example.phone_verification.viewModel

import android.os.CountDownTimer
import com.example.phone_verification.data.phoneVerification.PhoneVerificationNavigator
import com.example.phone_verification.data.smsCode.SmsCodeRepository
import com.example.phone_verification.model.ui.visual.smsCode.SmsCodeScreenState
import com.talvilio.android.analytics.model.AnalyticsEngine
import com.talvilio.android.analytics.model.phoneVerification.PhoneVerificationCodeMaxReachedLog
import com.talvilio.android.analytics.model.phoneVerification.PhoneVerificationCodeOkLog
import com.talvilio.data.user.data.UserDataRepository
import com.openrelationship.main.R
import navigation.NavigationDispatcher
import soltalia.android.architecture.helpers.ResourceHelper
import soltalia.android.architecture.jetpack.viewmodel.ViewModel
import soltalia.android.ui.data.profile.UserPhoneVerificationStatus
import java.net.HttpURLConnection
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import events.UiEvent as NavigationAction
import verificationdata.PhoneCountData
import retrofit2.HttpException
import smscode.ui.SmsCodeData
import smscode.ui.SmsCodeVisual
import smscode.SmsCodeVisualMapper
import androidx.lifecycle.viewModelScope

/**
 * Every screen change is written to uiState, while the view reads only uiStateFlow and
 * isSubmitting; navigation events are passed to sendNavigationAction.
 */
class SmsCodeVerificationViewModel(
    private val smsCodeVisualMapper: SmsCodeVisualMapper,
    private val userDataRepository: UserDataRepository,
    private val smsCodeRepository: SmsCodeRepository,
    private val resourceProvider: ResourceHelper,
    @JvmField val dataStore: NavigationDispatcher,
    @JvmField val analyticsEngine: AnalyticsEngine,
    private val phoneVerificationTracker: PhoneVerificationNavigator,
) : ViewModel<Any>() {
    /**
     * These timers are not bound to viewModelScope, so each is kept here to be cancelled before it
     * is replaced and again in onCleared.
     */
    private var lockoutTimer: CountDownTimer? = null
    private var verifiedTimer: CountDownTimer? = null
    private var resendTimer: CountDownTimer? = null

    /**
     * Raw screen data; every change goes through update and copy, so the derived flow sees each
     * change as a new value.
     */
    private val uiState = MutableStateFlow(SmsCodeData())
    /**
     * Attempt and lockout data; its collector in init turns changes here into error text, a
     * lockout and number formatting.
     */
    private val codeInputState = MutableStateFlow(PhoneCountData())
    private var defaultErrorMessage = ""
    /**
     * Fetches the lockout end and starts the lockout countdown; it completes once the timer is
     * started, so it only guards that short window.
     */
    private var updateStateJob: Job? = null

    /**
     * is extra error message showing when user has one more attempt
     */
    private var lastAttemptError: String = ""

    /**
     * Values read here trail uiState until the mapping collector has run, which is why callers
     * that read timers from this flow wait 250 ms after writing uiState.
     */
    fun uiStateFlow(): StateFlow<SmsCodeVisual> = uiStateVisual

    /**
     * Lazy, so eager collection begins at the first uiStateFlow call, which init makes through
     * startResendTimer; until the first mapping it holds a default SmsCodeVisual.
     */
    private val uiStateVisual: StateFlow<SmsCodeVisual> by lazy { uiState.map {
        with(it) {
            // The button is enabled in every state but INIT, that is once enterSmsCode has
            // received a non-empty code.
            val lastCodeEntered = screenState != SmsCodeScreenState.INIT

            val runningCodeError = errorMsg.isNotBlank()
            // True in all states except VERIFIED and TEMPORARILY_UNAVAILABLE.
            val verifyAvailable = screenState == SmsCodeScreenState.INIT
                    || screenState == SmsCodeScreenState.VERIFY
                    || screenState == SmsCodeScreenState.SMS_ERROR
                    || screenState == SmsCodeScreenState.CODE_ERROR
                    || screenState == SmsCodeScreenState.OOPS

            // These when expressions have no else branch, so each must list every
            // SmsCodeScreenState; a new state has to be added to all of them.
            val verifyMainText = when (screenState) {
                SmsCodeScreenState.INIT,
                SmsCodeScreenState.VERIFY,
                SmsCodeScreenState.CODE_ERROR,
                    -> R.string.phone_code_verification_verify_btn

                SmsCodeScreenState.VERIFIED,
                SmsCodeScreenState.TEMPORARILY_UNAVAILABLE,
                    -> R.string.empty_string

                SmsCodeScreenState.SMS_ERROR,
                SmsCodeScreenState.OOPS,
                    -> R.string.phone_code_verification_verify_btn_try_again
            }

            val logoutAvailable = screenState != SmsCodeScreenState.VERIFIED

            val mainButtonVisible = when (screenState) {
                SmsCodeScreenState.INIT,
                SmsCodeScreenState.VERIFY,
                SmsCodeScreenState.CODE_ERROR,
                SmsCodeScreenState.SMS_ERROR,
                SmsCodeScreenState.OOPS,
                    -> true

                SmsCodeScreenState.VERIFIED,
                SmsCodeScreenState.TEMPORARILY_UNAVAILABLE,
                    -> false
            }

            // Resend is offered only while a code can still be typed; after SMS_ERROR or OOPS only
            // the main button with its try-again text remains.
            val resendVisible = when (screenState) {
                SmsCodeScreenState.INIT,
                SmsCodeScreenState.VERIFY,
                SmsCodeScreenState.CODE_ERROR,
                    -> true

                SmsCodeScreenState.VERIFIED,
                SmsCodeScreenState.TEMPORARILY_UNAVAILABLE,
                SmsCodeScreenState.SMS_ERROR,
                SmsCodeScreenState.OOPS,
                    -> false
            }

            // Worked case: 30000 takes minutes from 29000 (0) and seconds from 30000 (30), so
            // "00:30" fills the resend-in string; at 0 the plain resend text is shown.
            val resendCodeText = if (timeUntilResendCode > 0L) {
                val ms = timeUntilResendCode - 1000
                String.format(
                    "%02d:%02d",
                    TimeUnit.MILLISECONDS.toMinutes(ms),
                    TimeUnit.MILLISECONDS.toSeconds(timeUntilResendCode)
                ).let {
                    smsCodeVisualMapper.resourceHelper.getFormattedString(
                        R.string.phone_code_verification_error_resend_in,
                        it
                    )
                }
            } else {
                smsCodeVisualMapper.resourceHelper.getString(R.string.phone_code_verification_error_resend)
            }

            SmsCodeVisual(
                number = number,
                numberWithoutIso2 = numberWithoutIso2,
                smsCode = smsCode,
                screenState = screenState,
                timeUntilResendCode = timeUntilResendCode,
                timeUntilLockedOut = timeUntilLockedOut,
                isBtnEnabled = lastCodeEntered,
                isCodeError = runningCodeError,
                errorMsg = errorMsg,
                mainButtonTextRes = verifyMainText,
                smsVerificationButtonVisibility = verifyAvailable,
                smsLogOutVisibility = logoutAvailable,
                isMainButtonVisible = mainButtonVisible,
                isResendVisible = resendVisible,
                resendText = resendCodeText,
            )
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, SmsCodeVisual()) }

    /**
     * Set before anything can call setErrorMessage, so the fallback text is ready for the first
     * error.
     */
    init {
        defaultErrorMessage =
            resourceProvider.getString(R.string.phone_code_verification_error_msg)

        // Each new PhoneCountData is handled here; a StateFlow skips a value equal to the current
        // one, so an unchanged refresh triggers nothing.
        codeInputState.onEach {
            lastAttemptError = if (it.isLastAttempt) "\n" +
                    resourceProvider.getString(R.string.phone_verification_last_attempt_error) else ""

            // The contains check keeps the warning from being added twice; resetting the current
            // text through setErrorMessage appends it. With an empty current message the result is
            // just the newline and the warning.
            if (lastAttemptError.isNotBlank() && !uiState.value.errorMsg.contains(lastAttemptError))
                setErrorMessage(uiState.value.errorMsg)
            // A 403 in handleResponseCode reaches the lockout state only through this branch.
            if (it.isLockedOut) {
                analyticsEngine.emitEvent(
                    analyticsEngine.moshi
                        .adapter(PhoneVerificationCodeMaxReachedLog::class.java)
                        .toJson(PhoneVerificationCodeMaxReachedLog()))

                updateScreenState(SmsCodeScreenState.TEMPORARILY_UNAVAILABLE)
            }
            // Only a non-blank number is sent for formatting, together with the stored country
            // code.
            if (it.phone.isNotBlank()){
                sendNavigationAction(UiEvent.FormatNumber(it.phone, it.phoneCountryCode))
            }
        }.launchIn(viewModelScope)
        // The code was just sent: the wait before another may be asked for starts now.
        startResendTimer()
    }

    /**
     * Events handed to sendNavigationAction; FormatNumber carries the number and its iso2 code.
     */
    sealed class UiEvent : NavigationAction() {
        data class FormatNumber(val phoneNumber:String, val iso2:String) : UiEvent()
        object LockoutCleared : UiEvent()
        object Cancelled : UiEvent()
    }

    /**
     * Set when a submission starts and cleared at the end of handleResponseCode, whether the
     * request succeeded or failed.
     */
    private val submitting = MutableStateFlow(false)
    val isSubmitting: StateFlow<Boolean> = submitting

    /**
     * Receives the HTTP status of a submission, or 0 when the failure carried none; 0 and any
     * unlisted status fall through to the default message.
     */
    private fun handleResponseCode(code: Int) {
        when (code) {
            // Both 200 and 204 count as success.
            HttpURLConnection.HTTP_OK, HttpURLConnection.HTTP_NO_CONTENT -> {
                analyticsEngine.emitEvent(
                    analyticsEngine.moshi
                        .adapter(PhoneVerificationCodeOkLog::class.java)
                        .toJson(PhoneVerificationCodeOkLog()))

                updateScreenState(SmsCodeScreenState.VERIFIED)
                userDataRepository.setPhoneVerificationStatus(UserPhoneVerificationStatus.VERIFIED)
                // The previous verified timer is cancelled first, so only one is ever pending.
                verifiedTimer?.cancel()
                verifiedTimer = ResendCountdownTimer(
                    2500L,
                    this@SmsCodeVerificationViewModel
                ).start()
            }

            HttpURLConnection.HTTP_BAD_REQUEST -> {
                setErrorMessage(
                    resourceProvider.getString(R.string.phone_code_verification_error_code_400)
                )
            }

            // The screen state is not changed here: flagging the lockout on codeInputState lets
            // the init collector log it and switch to TEMPORARILY_UNAVAILABLE.
            HttpURLConnection.HTTP_FORBIDDEN -> {
                codeInputState.update {
                    it.copy(
                        isLockedOut = true
                    )
                }
            }

            else -> setErrorMessage(defaultErrorMessage)
        }
        // Called after every status, but refreshCountData does nothing on success.
        refreshCountData(code)
        submitting.value = false
    }

    /**
     * Only after a failed submission, reloads attempt data so the last-attempt and lockout flags
     * follow the repository.
     */
    private fun refreshCountData(code: Int) {
        if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_NO_CONTENT)
            viewModelScope.launch {
                val count = smsCodeRepository.getPhoneCountData()
                // An empty country code from the repository is replaced by the one already held,
                // so FormatNumber keeps the previous code.
                codeInputState.value = if (!count.phoneCountryCode.isEmpty())
                    count
                else
                    count.copy(
                        phoneCountryCode = codeInputState.value.phoneCountryCode
                    )
            }
    }

    fun resendCode() {
        // Ignored while the resend countdown still has time left.
        if (uiStateFlow().value.timeUntilResendCode == 0L) {
            viewModelScope.launch {
                smsCodeRepository.resendCode()
                // Each resend starts a fixed 30-second wait.
                uiState.update { it.copy(timeUntilResendCode = 30000L) }
                // Gives the mapped flow time to pick up 30000 before startResendTimer reads it
                // from uiStateFlow.
                delay(250)
                startResendTimer()
            }
        }
    }

    private fun startResendTimer() {
        resendTimer?.cancel()
        // Reads the derived value, not uiState; with 0 left, CountDownTimer goes straight to
        // onFinish.
        val resendMilis = uiStateFlow().value.timeUntilResendCode
        resendTimer = ResendTimer(resendMilis).start()
    }

    fun submitCode() {
        // Only a typed code in VERIFY is sent; an error response leaves the state at VERIFY, so
        // the same code can be submitted again.
        if (uiState.value.screenState == SmsCodeScreenState.VERIFY) {
            viewModelScope.launch {
                submitting.value = true
                analyticsEngine.logPhoneVerification("positive")
                smsCodeRepository.submitCode(uiState.value.smsCode.toInt())
                    .onSuccess {
                        handleResponseCode(it.code)
                    }.onFailure {
                        // Non-HTTP failures map to 0 and get the default message.
                        handleResponseCode((it as? HttpException)?.code() ?: 0)
                    }
            }
        }
    }

    /** The complete code typed, which can then be verified; an empty one while digits are missing. */
    fun enterSmsCode(code: String) {
        // Clearing the code returns to INIT, which disables the button; any earlier error text
        // stays.
        uiState.update {
            it.copy(smsCode = code, screenState = if (code.isEmpty()) SmsCodeScreenState.INIT else SmsCodeScreenState.VERIFY)
        }
    }

    /**
     * A null message falls back to the default one, and the last-attempt warning (empty unless
     * isLastAttempt) is always appended. Example: with the warning active, a 400 gives the 400
     * text, then a newline, then the warning.
     */
    private fun setErrorMessage(s: String?) {
        uiState.update {
            it.copy(
                errorMsg = ("${s ?: defaultErrorMessage}$lastAttemptError")
            )
        }
    }

    fun updateScreenState(screenState: SmsCodeScreenState) {
        uiState.update {
            it.copy(screenState = screenState)
        }
        // Only TEMPORARILY_UNAVAILABLE starts the lockout countdown; other states are just stored.
        if (screenState == SmsCodeScreenState.TEMPORARILY_UNAVAILABLE) {
            // Skipped while a fetch is still running, so the 403 path and the collector can't
            // start two lockouts; once that job has ended, a new call fetches again and replaces
            // the running timer.
            if (updateStateJob == null || updateStateJob?.isActive != true) {
                updateStateJob?.cancel()
                updateStateJob = viewModelScope.launch {
                    // The returned value becomes timeUntilLockedOut and is used directly as the
                    // countdown length in milliseconds.
                    val disableTime = smsCodeRepository.getDisableUntil()
                    uiState.update {
                        it.copy(timeUntilLockedOut = disableTime)
                    }
                    // Lets the mapped flow carry timeUntilLockedOut, since the timer length is
                    // read from uiStateFlow.
                    delay(250)
                    lockoutTimer?.cancel()
                    lockoutTimer =
                        object : CountDownTimer(uiStateFlow().value.timeUntilLockedOut, 1000L) {
                            // Steps the stored value down by a fixed 1000, floored at 0, instead
                            // of using millisUntilFinished.
                            override fun onTick(millisUntilFinished: Long) {
                                uiState.update {
                                    it.copy(
                                        timeUntilLockedOut = (it.timeUntilLockedOut - 1000)
                                            .coerceAtLeast(0L)
                                    )
                                }
                            }

                            // When the lockout ends, fetches and stores the new status, then sends
                            // LockoutCleared and navigates for the stored status and profile
                            // completeness.
                            override fun onFinish() {
                                viewModelScope.launch {
                                    userDataRepository.setPhoneVerificationStatus(
                                        smsCodeRepository.getNewStatus()
                                    )
                                    delay(250)
                                    sendNavigationAction(UiEvent.LockoutCleared)
                                    phoneVerificationTracker.navigateForStatus(
                                        userDataRepository.getPhoneVerificationStatus(),
                                        userDataRepository.isProfileComplete(),
                                    )
                                }
                            }
                        }.start()
                }
            }
        }
    }

    /**
     * The timers are not bound to viewModelScope, so they are stopped here; otherwise they would
     * keep updating uiState after the ViewModel is cleared.
     */
    override fun onCleared() {
        resendTimer?.cancel()
        lockoutTimer?.cancel()
        verifiedTimer?.cancel()
        super.onCleared()
    }

    /**
     * Counts the resend wait in one-second ticks, stepping the stored value down by 1000 and
     * flooring at 0; onFinish sets it to exactly 0, which lets resendCode run again.
     */
    private inner class ResendTimer(milis: Long) : CountDownTimer(milis, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            uiState.update {
                it.copy(
                    timeUntilResendCode = (it.timeUntilResendCode - 1000)
                        .coerceAtLeast(0L)
                )
            }
        }

        override fun onFinish() {
            uiState.update { it.copy(timeUntilResendCode = 0L) }
        }
    }
}
