/*
 * A second overlay variant: a non-cancelable upload-photo dialog of type SECOND. All of its
 * behaviour comes from UploadPhotoDialogFragment.
 */
package com.talvilio.android.overlay.uploadphoto.model.ui

import com.openrelationship.main.R
import app.uploadphoto.binding.PhotoBulletsBinding
import soltalia.android.ui.overlays.uploadPhoto.UploadPhotoOverlayType

class UploadPhotoSecondDialog : UploadPhotoDialogFragment<PhotoBulletsBinding>(
    R.layout.dialog_upload_photo_second,
    R.style.TransparentDialogTheme,
    false,
    UploadPhotoOverlayType.SECOND
)
