/*
 * Converts photo data between network models and database entities. Photos become UserPhotoEntity
 * rows that keep one https URL and store status and decency as enum names; rows convert back with
 * only the square URL filled, and names that match no constant fall back to REJECTED or EXPLICIT.
 * ZensaZa requests map to entities with null timestamps as 0 and a missing access map as a default
 * one.
 */
package com.jalriza.soltalia.android.photos.data

import com.jalriza.soltalia.android.database.model.user.DatabaseUserPrivatePhotosAccessMap
import com.jalriza.soltalia.android.photos.model.network.response.Photo
import com.jalriza.soltalia.android.photos.model.network.response.ZensaZaRequest
import soltalia.android.architecture.extensions.ensureHttps
import soltalia.android.ui.data.profile.Decency
import soltalia.android.ui.data.profile.PhotoUrl
import soltalia.android.ui.data.profile.Status
import v5.UserPhotoEntity as PhotoEntity
import zensaza.ZensaZaRequestEntity

/**
 * The same isPrivate flag is applied to every photo in the list.
 */
fun List<Photo>.toPhotoRecords(isPrivate: Boolean): ArrayList<PhotoEntity> =
    mapTo(ArrayList(size)) { photo -> photo.toPhotoRecord(isPrivate) }

fun Photo.toPhotoRecord(isPrivate: Boolean): PhotoEntity {
    // The with block's last expression is the entity, so imageUrl holds the entity, not a URL.
    val imageUrl = with(photoUrl) {
        // Fall back to the normal image when the square one is missing
        val imageUrlToStore =
            imageSquare500.ensureHttps().ifEmpty { imageNormal.ensureHttps() }

        PhotoEntity(
            photoId = photoId,
            userId = userId,
            url = imageUrlToStore,
            isProfilePhoto = profilePhoto,
            status = status.name,
            decency = decency.name,
            isPrivate = isPrivate
        )
    }
    return imageUrl
}

fun List<PhotoEntity>.toPhotos(): ArrayList<Photo> =
    mapTo(ArrayList(size)) { pr ->
        Photo(
            photoId = pr.photoId,
            userId = pr.userId,
            photoUrl = PhotoUrl(imageSquare500 = pr.url),
            profilePhoto = pr.isProfilePhoto,
            status = Status.values().find { it.name == pr.status } ?: Status.REJECTED,
            decency = Decency.values().find { it.name == pr.decency } ?: Decency.EXPLICIT,
        )
    }

fun List<ZensaZaRequest>.toZensaZaRecords(): ArrayList<ZensaZaRequestEntity> =
    mapTo(ArrayList(size)) { user ->
        ZensaZaRequestEntity(
            userId = user.userId,
            username = user.username,
            fullLocation = user.fullLocation,
            age = user.age,
            profilePhoto = user.profilePhoto.ensureHttps(),
            genderId = user.gender.id,
            isNew = user.isNew,
            zensaZaCount = user.zensaZaCount,
            zensaZaRequestsSent = user.requestSentTimestamp ?: 0,
            zensaZaRequestsApproved = user.requestApprovedTimestamp ?: 0,
            zensaZaRequestsGranted = user.requestGrantedTimestamp ?: 0,
            zensaZaRequestsReceived = user.requestReceivedTimestamp ?: 0,
            zensaZaAccessMap = user.accessMap?.let { access ->
                DatabaseUserPrivatePhotosAccessMap(
                    access.block,
                    access.unlocked,
                    access.requested,
                    access.share,
                    access.request
                )
            } ?: DatabaseUserPrivatePhotosAccessMap()
        )
    }
