/*
 * Holds a single username, which defaults to an empty string.
 */
package com.jalriza.soltalia.android.database.model.user

import androidx.annotation.Keep

@Keep
data class DatabaseUserPrevNext(
    val username: String = ""
)
