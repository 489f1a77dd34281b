package store

import app.profile2.UserProfileInfo

/** The member of the last speed-match match, kept for the "It's a match" screen that shows it. */
object UserProfileStore {
    var matchedProfile: UserProfileInfo? = null
}
