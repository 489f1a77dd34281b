package com.jalriza.soltalia.android.photos.model.ui

import com.jalriza.soltalia.android.photos.model.network.response.Photo
import soltalia.android.ui.data.profile.Decency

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
            // Falls back to the normal image only when the 500 square URL is an empty string.
            imageSquare500Normalized.ifEmpty {
                imageNormalNormalized
            }
        },
        isExplicit = photo.decency == Decency.EXPLICIT,
        isPrivate = isPrivate
    )
}
