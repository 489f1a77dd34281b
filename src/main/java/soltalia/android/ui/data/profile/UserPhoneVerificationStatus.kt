/*
 * Five phone verification states, NOT_NEEDED through LOCKED_OUT, with no @Json names or extra
 * data.
 */
package soltalia.android.ui.data.profile

enum class UserPhoneVerificationStatus {
    NOT_NEEDED,
    REQUIRED,
    SUBMITTED,
    VERIFIED,
    LOCKED_OUT
}
