package soltalia.android.ui.data.profile

/**
 * The server's phone verification status code (1 required, 2 submitted, 3 verified, 4 locked out);
 * any other code, or none, is NOT_NEEDED.
 */
fun Int?.toPhoneVerificationStatus(): UserPhoneVerificationStatus = when (this) {
    1 -> UserPhoneVerificationStatus.REQUIRED
    2 -> UserPhoneVerificationStatus.SUBMITTED
    3 -> UserPhoneVerificationStatus.VERIFIED
    4 -> UserPhoneVerificationStatus.LOCKED_OUT
    else -> UserPhoneVerificationStatus.NOT_NEEDED
}
