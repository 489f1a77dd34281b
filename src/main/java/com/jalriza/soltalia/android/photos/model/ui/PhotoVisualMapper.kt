/*
 * Exposes toPhotoVisual through an instance, passing the visual id, photo and private flag on
 * unchanged.
 */
package com.jalriza.soltalia.android.photos.model.ui

import com.jalriza.soltalia.android.photos.model.network.response.Photo

/**
 * Maps a network photo to the visual the photo screens show (see [toPhotoVisual]).
 */
class PhotoVisualMapper {
    fun map(visualId: Int, photo: Photo, isPrivate: Boolean): PhotoVisual = toPhotoVisual(visualId, photo, isPrivate)
}
