/*
 * Each gallery type carries four display switches with default values. Only FullScreen overrides
 * any of them, turning on full screen and the X button while keeping scrolling and indicators on.
 */
package gallery

/**
 * Where a photo gallery is shown; the gallery and its items choose their overlays, indicators and
 * controls by it.
 */
enum class GalleryType(
    val isFullScreen: Boolean = false,
    val userScrollEnabled: Boolean = true,
    val showXButton: Boolean = false,
    val showScrollIndications: Boolean = true,
) {
    Default,
    Member,
    Management,
    Album,
    Shared,
    MyProfile,
    Grid,
    FullScreen(isFullScreen = true, showXButton = true),
}
