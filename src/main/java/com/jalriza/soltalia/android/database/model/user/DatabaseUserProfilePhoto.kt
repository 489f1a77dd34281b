/*
 * Pairs a photo URL with optional decency and status; photoUrl and status can be reassigned,
 * decency cannot.
 */
package com.jalriza.soltalia.android.database.model.user

import androidx.annotation.Keep

@Keep
data class DatabaseUserProfilePhoto(
    var photoUrl: DatabaseUserPhotoUrl = DatabaseUserPhotoUrl(),
    val decency: DatabaseDecency? = null,
    var status: DatabaseStatus? = null
)
