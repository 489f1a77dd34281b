package gallery

/**
 * Where a photo gallery is shown; the gallery items choose their overlays and indicators by it.
 */
enum class GalleryType {
    Default,
    Management,
    Album,
    Shared,
    MyProfile,
}
