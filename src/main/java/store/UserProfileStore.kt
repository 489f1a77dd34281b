package store

import app.profile2.UserProfileInfo

/** The member of the last match the user made, kept for the "It's a match" screen that follows. */
object UserProfileStore {
    var matchedProfile: UserProfileInfo? = null

    var userProfileInfo by ::matchedProfile
}
