/*
 * Keeps isSocialLogin as an Int, 0 by default, and sets the phone verification status to
 * NOT_NEEDED by default.
 */
package app.user

import soltalia.android.ui.data.profile.UserPhoneVerificationStatus

data class UserUserPreferences(
    val isSocialLogin: Int = 0,
    val phoneVerificationStatus: UserPhoneVerificationStatus = UserPhoneVerificationStatus.NOT_NEEDED
)
