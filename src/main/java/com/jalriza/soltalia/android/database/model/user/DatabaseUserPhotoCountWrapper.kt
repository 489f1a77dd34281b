/*
 * Counts photos as approved, pending and pending for profile; each defaults to zero.
 */
package com.jalriza.soltalia.android.database.model.user

import androidx.annotation.Keep

@Keep
data class DatabaseUserPhotoCountWrapper(
        val approved: Int = 0,
        val pending: Int = 0,
        val pendingForProfile: Int = 0
)
