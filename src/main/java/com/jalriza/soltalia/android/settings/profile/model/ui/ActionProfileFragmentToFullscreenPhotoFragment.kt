/*
 * Navigation directions from the profile screen to the fullscreen photo viewer, passing a
 * FullscreenPhotosVisual in the argument bundle under the key "fullscreenPhotos".
 */
package com.jalriza.soltalia.android.settings.profile.model.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.jalriza.soltalia.android.photos.fullscreenPhotos.FullscreenPhotosVisual
import com.openrelationship.main.R
import java.io.Serializable

data class ActionProfileFragmentToFullscreenPhotoFragment(
    val fullscreenPhotos: FullscreenPhotosVisual
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_profileFragment_to_fullscreenPhotoFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The bundle is rebuilt on every read of arguments; the check runs on the declared
            // class, so Parcelable wins over Serializable, and a type that is neither makes
            // reading arguments throw UnsupportedOperationException.
            if (Parcelable::class.java.isAssignableFrom(FullscreenPhotosVisual::class.java)) {
                result.putParcelable("fullscreenPhotos", this.fullscreenPhotos as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(FullscreenPhotosVisual::class.java)) {
                result.putSerializable("fullscreenPhotos", this.fullscreenPhotos as Serializable)
            } else {
                throw UnsupportedOperationException(FullscreenPhotosVisual::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
}
