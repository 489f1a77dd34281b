package bottomnav

import com.openrelationship.main.R
import profile.ProfileIconData

/** Builds the profile tab's icon from the session user's photo. */
class AppInitializer {

    fun profileIcon(photoUrl: String?): ProfileIconData =
        ProfileIconData(photoUrl.orEmpty(), R.drawable.ic_bottom_nav_profile)
}
