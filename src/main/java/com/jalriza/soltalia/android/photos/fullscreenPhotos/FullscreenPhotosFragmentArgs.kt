/*
 * Builds the typed arguments from a navigation Bundle. A non-null FullscreenPhotosVisual must be
 * stored under "fullscreenPhotos", and any other input throws.
 */
package com.jalriza.soltalia.android.photos.fullscreenPhotos

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class FullscreenPhotosFragmentArgs(
    val fullscreenPhotos: FullscreenPhotosVisual
) : NavArgs {

    @Suppress("CAST_NEVER_SUCCEEDS")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FullscreenPhotosFragmentArgs {
            // Uses the app's class loader so the parcel can be rebuilt into FullscreenPhotosVisual
            // when it is read.
            bundle.classLoader = FullscreenPhotosFragmentArgs::class.java.classLoader
            val __fullscreenPhotos : FullscreenPhotosVisual?
            if (bundle.containsKey("fullscreenPhotos")) {
                // FullscreenPhotosVisual is Parcelable, so this check passes and the
                // UnsupportedOperationException branch is not reached.
                if (Parcelable::class.java.isAssignableFrom(FullscreenPhotosVisual::class.java) ||
                        Serializable::class.java.isAssignableFrom(FullscreenPhotosVisual::class.java)) {
                    __fullscreenPhotos = bundle.get("fullscreenPhotos") as FullscreenPhotosVisual?
                } else {
                    throw UnsupportedOperationException(FullscreenPhotosVisual::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // A missing key throws here. A key that is present but holds null passes this step
                // and is rejected below.
                throw IllegalArgumentException("Required argument \"fullscreenPhotos\" is missing and does not have an android:defaultValue")
            }
            if (__fullscreenPhotos == null) {
                throw IllegalArgumentException("Argument \"fullscreenPhotos\" is marked as non-null but was passed a null value.")
            }
            return FullscreenPhotosFragmentArgs(__fullscreenPhotos)
        }
    }
}
