/*
 * Offers the member profile a single exit, to the fullscreen photo viewer, wrapping the chosen
 * photos in a navigation action. The private constructor leaves only the companion usable.
 */
package com.jalriza.soltalia.android.memberProfile.model.ui

import androidx.navigation.NavDirections
import com.jalriza.soltalia.android.photos.fullscreenPhotos.FullscreenPhotosVisual

/** The member profile's navigation actions. */
class MemberProfileFragmentDirections private constructor() {
    companion object {
        fun toFullscreenPhotos(fullscreenPhotos: FullscreenPhotosVisual): NavDirections =
            MemberProfileToFullscreenPhotosDirections(fullscreenPhotos)
    }
}
