/*
 * A first overlay variant: a non-cancelable upload-photo dialog of type FIRST with a transparent
 * theme, whose highlight view pulses.
 */
package com.talvilio.android.overlay.uploadphoto.model.ui

import android.os.Bundle
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import com.openrelationship.main.R
import app.uploadphoto.binding.UploadPhotoOverlayBinding
import soltalia.android.ui.overlays.uploadPhoto.UploadPhotoOverlayType

class UploadPhotoFirstDialog : UploadPhotoDialogFragment<UploadPhotoOverlayBinding>(
    R.layout.dialog_upload_photo_first,
    R.style.TransparentDialogTheme,
    false,
    UploadPhotoOverlayType.FIRST
) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The animation waits 100 ms, fades in over 300 ms, then reverses and repeats with no end
        // while the view is shown.
        getBinding().highlightView.startAnimation(AlphaAnimation(0.0f, 1.0f).apply {
            duration = 300L
            startOffset = 100L
            repeatMode = Animation.REVERSE
            repeatCount = Animation.INFINITE
        })
    }
}
