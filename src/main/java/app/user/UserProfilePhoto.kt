/*
 * Holds the profile photo's URLs plus optional decency and status; both are null by default, and
 * photoUrl defaults to an instance with all strings empty.
 */
package app.user

import soltalia.android.ui.data.profile.Decency
import soltalia.android.ui.data.profile.Status

data class UserProfilePhoto(
    val photoUrl: UserPhotoUrl = UserPhotoUrl(),
    val decency: Decency? = null,
    val status: Status? = null
) {
}
