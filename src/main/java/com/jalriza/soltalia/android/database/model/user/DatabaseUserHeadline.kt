/*
 * Wraps a single headline text; its default allows construction with no arguments.
 */
package com.jalriza.soltalia.android.database.model.user

import androidx.annotation.Keep

@Keep
data class DatabaseUserHeadline(
    val text: String = ""
)
