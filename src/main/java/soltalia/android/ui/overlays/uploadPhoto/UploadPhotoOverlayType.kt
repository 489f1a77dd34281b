/*
 * Three overlay variants, each paired with a fixed integer 1 to 3.
 */
package soltalia.android.ui.overlays.uploadPhoto

enum class UploadPhotoOverlayType(val value: Int) {
    FIRST(1),
    SECOND(2),
    THIRD(3)
}
