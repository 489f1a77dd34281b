package app.profile2

import soltalia.android.ui.data.profile.Gender

/**
 * The member a match was made with; profilePhotoUri is null without a photo.
 */
class UserProfileInfo(val userId: Int, val username: String, val gender: Gender, val profilePhotoUri: String?)
