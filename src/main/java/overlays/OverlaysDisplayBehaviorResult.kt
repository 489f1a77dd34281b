package overlays

/**
 * Which engagement overlays are due for the member: each is true while the profile still lacks
 * what the overlay asks for. The default (no data) allows none.
 */
data class OverlaysDisplayBehaviorResult(
    val uploadPhoto: Boolean = false,
    val interests: Boolean = false,
    val zodiac: Boolean = false,
    val aboutMe: Boolean = false,
    val fenbeRen: Boolean = false
)
