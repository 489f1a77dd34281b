/*
 * Holds the state of the SMS-code screen. Defaults are empty strings, the INIT state, a resend
 * wait of 30000, a lockout wait of 86400000 and a disabled button.
 */
package smscode.ui

import com.example.phone_verification.model.ui.visual.smsCode.SmsCodeScreenState

internal data class SmsCodeData(
    val number: String = "",
    val smsCode: String = "",
    val errorMsg: String = "",
    val numberWithoutIso2: String = "",
    val screenState: SmsCodeScreenState = SmsCodeScreenState.INIT,
    val timeUntilResendCode: Long = 30000L,
    val timeUntilLockedOut: Long = 86400000L,
    val isBtnEnabled: Boolean = false,
)
