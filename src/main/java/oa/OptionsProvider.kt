/*
 * The tip list sits in the companion, so every instance and caller sees the same three ids in the
 * same order.
 */
package oa

import com.openrelationship.main.R

/**
 * The numbered tips the second upload-photo overlay lists, as string resource ids in display order;
 * uploadPhotoOverlayModule hands an instance to the view model, which numbers [resIds].
 */
class OptionsProvider {
    companion object {
        val resIds = listOf(
            R.string.overlays_upload_photo_2_overlay_option_face,
            R.string.overlays_upload_photo_2_overlay_option_recent,
            R.string.overlays_upload_photo_2_overlay_option_alone,
        )
    }
}
