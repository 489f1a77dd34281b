/*
 * Holds the URLs of one photo's variants, each defaulting to an empty string.
 */
package com.jalriza.soltalia.android.database.model.user

import androidx.annotation.Keep

@Keep
data class DatabaseUserPhotoUrl(
    val original: String = "",
    val profileSquare500: String = "",
    val profileNormal: String = "",
    val thumbnail: String = ""
)
