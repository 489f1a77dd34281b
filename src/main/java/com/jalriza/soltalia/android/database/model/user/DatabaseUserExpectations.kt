/*
 * Has the same shape as DatabaseUserAboutMe: text, review status, and pending and approved flags,
 * all defaulted.
 */
package com.jalriza.soltalia.android.database.model.user

import androidx.annotation.Keep

@Keep
data class DatabaseUserExpectations(
    val text: String = "",
    val status: DatabaseProfileTextStatus = DatabaseProfileTextStatus.APPROVED,
    val pending: Boolean = false,
    val approved: Boolean = false
)
