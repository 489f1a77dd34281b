/*
 * Pairs photo counts for public and private photos, each starting at all zeros.
 */
package com.jalriza.soltalia.android.database.model.user

import androidx.annotation.Keep

@Keep
data class DatabaseUserPhotoCountDetails(
        val publicCount: DatabaseUserPhotoCountWrapper = DatabaseUserPhotoCountWrapper(),
        val privateCount: DatabaseUserPhotoCountWrapper = DatabaseUserPhotoCountWrapper()
)
