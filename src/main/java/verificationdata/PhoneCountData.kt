package verificationdata

/**
 * The phone verification counters as the phone number and SMS code screens read them: the number
 * screen's state, number and limits, and the code screen's number, country and lockout.
 */
data class PhoneCountData(
    val phoneNumberState: Int = 0,
    val phoneNumber: String = "",
    val countryCode: String = "",
    val isReachedNumberLimit: Boolean = false,
    val isCloseToReachingNumberLimit: Boolean = false,
    val countPhoneVerifyAttemptsToday: Int = 0,
    val phone: String = "",
    val phoneCountryCode: String = "",
    val isLockedOut: Boolean = false,
    val isPartiallyVerified: Boolean = false,
) {
    /** One more wrong number or code reaches the limit. */
    val isLastAttempt: Boolean get() = isCloseToReachingNumberLimit || isPartiallyVerified

    /** No number can be tried any more: the number screen closes. */
    val shouldDismiss: Boolean get() = isReachedNumberLimit
}
