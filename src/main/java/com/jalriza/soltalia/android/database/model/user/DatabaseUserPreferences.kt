/*
 * Holds login and phone verification preferences; the social login Int defaults to zero,
 * verification to NOT_NEEDED.
 */
package com.jalriza.soltalia.android.database.model.user

import androidx.annotation.Keep

@Keep
data class DatabaseUserPreferences(
    val isSocialLogin: Int = 0,
    val phoneVerificationStatus: DatabaseUserPhoneVerificationStatus = DatabaseUserPhoneVerificationStatus.NOT_NEEDED
)
