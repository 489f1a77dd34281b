/*
 * Holds what the SMS-code screen renders: the number, the typed code and the state, plus flags for
 * the error, the main button text resource and the visibility of the verify, log-out, main and
 * resend controls. Unlike SmsCodeData, both wait fields default to 0.
 */
package smscode.ui

import com.example.phone_verification.model.ui.visual.smsCode.SmsCodeScreenState
import com.openrelationship.main.R

data class SmsCodeVisual(
    val number: String = "",
    val numberWithoutIso2: String = "",
    val smsCode: String = "",
    val screenState: SmsCodeScreenState = SmsCodeScreenState.INIT,
    val timeUntilResendCode: Long = 0L,
    val timeUntilLockedOut: Long = 0L,
    val isBtnEnabled: Boolean = false,
    val isCodeError: Boolean = false,
    val errorMsg: String = "",
    val mainButtonTextRes: Int = R.string.phone_code_verification_verify_btn,
    val smsVerificationButtonVisibility: Boolean = true,
    val smsLogOutVisibility: Boolean = true,
    val isMainButtonVisible: Boolean = true,
    val isResendVisible: Boolean = true,
    val resendText: String = "",
)
