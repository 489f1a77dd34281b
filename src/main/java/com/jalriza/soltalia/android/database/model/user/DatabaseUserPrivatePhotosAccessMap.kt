/*
 * Holds five private-photo access flags; block, unlocked and requested start false, while share
 * and request start true.
 */
package com.jalriza.soltalia.android.database.model.user

import androidx.annotation.Keep

@Keep
data class DatabaseUserPrivatePhotosAccessMap(
        val block: Boolean = false,
        val unlocked: Boolean = false,
        val requested: Boolean = false,
        val share: Boolean = true,
        val request: Boolean = true
)
