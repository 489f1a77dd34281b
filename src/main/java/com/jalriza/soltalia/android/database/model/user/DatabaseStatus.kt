/*
 * Four status values; PENDING_FOR_PROFILE is a separate entry from plain PENDING.
 */
package com.jalriza.soltalia.android.database.model.user

enum class DatabaseStatus {
    APPROVED,
    PENDING,
    PENDING_FOR_PROFILE,
    REJECTED
}
