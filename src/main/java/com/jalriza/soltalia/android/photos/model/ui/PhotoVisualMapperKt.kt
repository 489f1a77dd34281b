/*
 * Maps network Photo objects to PhotoVisual, and PhotoVisual lists to gallery items for the grid.
 * The caller supplies the id and the privacy flag because neither comes from the Photo.
 */
package com.jalriza.soltalia.android.photos.model.ui

import com.jalriza.soltalia.android.photos.model.network.response.Photo
import soltalia.android.ui.data.profile.Decency
import soltalia.android.ui.photoGallery.PhotoGalleryVisual

fun toPhotoVisual(
    visualId: Int,
    photo: Photo,
    isPrivate: Boolean
): PhotoVisual {
    return PhotoVisual(
        id = visualId,
        photoId = photo.photoId,
        isPrimary = photo.profilePhoto,
        isPending = photo.status.isPending,
        photoUrl = photo.photoUrl.run {
            // Prefers the 500 square image and falls back to the normal image when it is empty.
            // For example, "" and "n.jpg" give "n.jpg".
            imageSquare500Normalized.ifEmpty {
                imageNormalNormalized
            }
        },
        isExplicit = photo.decency == Decency.EXPLICIT,
        isPrivate = isPrivate
    )
}

/** The gallery items my photos' grid shows for [PhotoVisual]s. */
fun List<PhotoVisual>.toPhotoGalleryVisuals(): List<PhotoGalleryVisual> = map {
    // Copies field by field and keeps the order and count of the items.
    PhotoGalleryVisual(
        id = it.visualId,
        url = it.photoUrl,
        isPrivate = it.isPrivate,
        photoId = it.photoId,
        isPrimary = it.primary,
        isPending = it.pending,
        isExplicit = it.explicit
    )
}
