/*
 * Builds the navigation step from the chat screen to the fullscreen photo screen, carrying one
 * FullscreenPhotosVisual under the "fullscreenPhotos" key. The arguments getter creates a new
 * Bundle on every read.
 */
package com.jalriza.soltalia.android.chat.chatMessages.model.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.jalriza.soltalia.android.photos.fullscreenPhotos.FullscreenPhotosVisual
import com.openrelationship.main.R
import java.io.Serializable

data class ActionChatFragmentToFullscreenPhotoFragment(val fullscreenPhotos: FullscreenPhotosVisual) : NavDirections {

    override val actionId: Int = R.id.action_chatFragment_to_fullscreenPhotoFragment

    override val arguments: Bundle
        get() = Bundle().also {
            // Parcelable is tested before Serializable, so a type implementing both is stored as
            // Parcelable; one implementing neither makes reading arguments throw.
            if (Parcelable::class.java.isAssignableFrom(FullscreenPhotosVisual::class.java)) {
                it.putParcelable("fullscreenPhotos", this.fullscreenPhotos as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(FullscreenPhotosVisual::class.java)) {
                it.putSerializable("fullscreenPhotos", this.fullscreenPhotos as Serializable)
            } else {
                throw UnsupportedOperationException(FullscreenPhotosVisual::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
        }
}
