/*
 * Parcelable navigation payload. @Parcelize generates the parceling code, and the defaults give an
 * empty gallery at position 0.
 */
package com.jalriza.soltalia.android.photos.fullscreenPhotos

import android.os.Parcelable
import soltalia.android.ui.photoGallery.PhotoGalleryVisual
import kotlinx.parcelize.Parcelize

@Parcelize
data class FullscreenPhotosVisual(
    val photos: List<PhotoGalleryVisual> = emptyList(),
    val currentPosition: Int = 0,
    val memberId: Int = 0
) : Parcelable
