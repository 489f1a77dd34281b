/*
 * A third overlay variant: a non-cancelable upload-photo dialog of type THIRD. All of its
 * behaviour comes from UploadPhotoDialogFragment.
 */
package com.talvilio.android.overlay.uploadphoto.model.ui

import com.openrelationship.main.R
import app.uploadphoto.binding.PhotoBulletsBinding
import soltalia.android.ui.overlays.uploadPhoto.UploadPhotoOverlayType

class UploadPhotoThirdDialog : UploadPhotoDialogFragment<PhotoBulletsBinding>(
    R.layout.dialog_upload_photo_third,
    R.style.TransparentDialogTheme,
    false,
    UploadPhotoOverlayType.THIRD
)
