/*
 * Holds one user photo: its privacy flag, its URLs and its review status.
 */
package com.jalriza.soltalia.android.database.model.user

import androidx.annotation.Keep

@Keep
data class DatabaseUserPhoto(
    var isPrivate: Boolean,
    var photoUrl: DatabaseUserPhotoUrl,
    var status: DatabaseStatus
)
