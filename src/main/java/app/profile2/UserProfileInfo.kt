package app.profile2

import soltalia.android.ui.data.profile.Gender

/**
 * note is nullable; the other fields are always present.
 */
class UserProfileInfo(val id: Int, val username: String, val gender: Gender, val note: String?)
