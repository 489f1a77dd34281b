/*
 * Pairs one photo's URL set with its privacy flag and status; no field has a default, so each must
 * be passed in.
 */
package app.user

import soltalia.android.ui.data.profile.Status

data class UserPhoto(
    val isPrivate: Boolean,
    val photoUrl: UserPhotoUrl,
    val status: Status,
)
