package com.example.phone_verification.model.ui.visual.smsCode

// Состояния экрана ввода СМС кода
enum class SmsCodeScreenState {
    /**
     * INIT is the starting state; VERIFIED ends verification.
     */
    INIT,
    VERIFY,
    CODE_ERROR,
    TEMPORARILY_UNAVAILABLE,
    SMS_ERROR,
    OOPS,
    VERIFIED
}
