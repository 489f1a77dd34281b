/*
 * Five verification states, from NOT_NEEDED through SUBMITTED and VERIFIED to LOCKED_OUT.
 */
package com.jalriza.soltalia.android.database.model.user

enum class DatabaseUserPhoneVerificationStatus {
    NOT_NEEDED,
    REQUIRED,
    SUBMITTED,
    VERIFIED,
    LOCKED_OUT
}
