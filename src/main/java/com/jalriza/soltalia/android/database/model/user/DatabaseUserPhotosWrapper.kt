/*
 * Wraps a list of user photos, which is empty by default.
 */
package com.jalriza.soltalia.android.database.model.user

import androidx.annotation.Keep

@Keep
data class DatabaseUserPhotosWrapper (
        val photos: List<DatabaseUserPhoto> = emptyList()
)
