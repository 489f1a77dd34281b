package myinterests

import com.jalriza.soltalia.android.settings.editProfile.model.ui.InterestedInVisual

/**
 * The my-interests overlay's screen state: its title and the interest options, each selected or not.
 */
data class MyInterestsState(
    val titleRes: Int,
    val interests: List<InterestedInVisual> = emptyList(),
)
