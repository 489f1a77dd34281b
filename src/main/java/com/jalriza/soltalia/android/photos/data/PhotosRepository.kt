/*
 * Keeps a remote photo gallery and a local photo table in step: each mutating method calls the API
 * first and touches the matching local record only after that call returns without throwing.
 * Errors are caught by runCatching; the flag and delete methods give false for a failed run, while
 * the upload methods return Result values. fetchPhotos replaces the whole local table with the
 * server's private and public lists.
 */
package com.jalriza.soltalia.android.photos.data

import android.net.Uri
import android.os.TransactionTooLargeException
import com.jalriza.soltalia.android.photos.model.network.response.Photo
import app.database.user.UserPhotoDao as PhotoDao
import soltalia.android.architecture.extensions.fold
import soltalia.android.architecture.extensions.fold as getOrHandle
import soltalia.android.architecture.extensions.getOrNullValue
import java.io.File
import app.photos.api.PhotoGalleryApi
import okhttp3.MultipartBody

class PhotosRepository(val api: PhotoGalleryApi, val partFactory: PhotoFileUploader, val dao: PhotoDao) {

    suspend fun makePrimary(photoID: String): Boolean =
        runCatching {
            // If this throws, neither local record is changed.
            api.setPrimary(photoID, 1)
            // Demote the current primary photo and promote the chosen one
            val currentPrimary = dao.getPrimaryPhoto()?.copy(isProfilePhoto = false)
            val newPrimary = dao.getPhoto(photoID)?.copy(isProfilePhoto = true)
            // listOfNotNull skips records missing locally, so with neither found an empty list is
            // passed.
            dao.updateAll(listOfNotNull(currentPrimary, newPrimary))
            true
        }.getOrHandle { false }

    suspend fun deletePhoto(photoID: String): Boolean =
        runCatching {
            api.deletePhoto(photoID)
            // A photo absent from the local table still yields true once the API call succeeds.
            dao.getPhoto(photoID)?.let { dao.delete(it) }
            true
        }.getOrHandle { false }

    suspend fun moveToPrivate(photoID: String): Boolean =
        runCatching {
            api.moveToPrivate(photoID, 1)
            dao.getPhoto(photoID)?.let {
                dao.update(it.copy(isPrivate = true))
            }
            true
        }.getOrHandle { false }

    suspend fun moveToPublic(photoID: String): Boolean =
        runCatching {
            api.moveToPublic(photoID, 0)
            dao.getPhoto(photoID)?.let {
                dao.update(it.copy(isPrivate = false))
            }
            true
        }.getOrHandle { false }

    /**
     * A failed conversion is returned as a failure, with TransactionTooLargeException used when no
     * exception is given.
     */
    suspend fun uploadCameraPhoto(file: File, isPrivate: Boolean): Result<Photo?> = runCatching { PhotoFileUploader.toMultipartPart(file) }
        .fold(transform = { part ->
            uploadPhoto(part, isPrivate).also {
                // Only a non-null uploaded photo is stored locally, marked with the same privacy
                // flag.
                it.getOrNull()?.let {
                    dao.insert(it.toPhotoRecord(isPrivate))
                }
            }
        },
            onFailure = { exception -> exception?.let { Result.failure<Photo?>(it) } ?: Result.failure(TransactionTooLargeException()) })

    suspend fun uploadPhoto(part: MultipartBody.Part, isPrivate: Boolean): Result<Photo?> = runCatching {
        // A missing response or photo gives a success holding null.
        api.uploadPhoto(if (isPrivate) 1 else 0, part).response?.photo
    }

    suspend fun uploadPhotos(list: List<Uri>, isPrivate: Boolean): List<Result<Photo?>> {
        // Newest result goes first
        val uploadResult = mutableListOf<Result<Photo?>>()
        // A conversion failure is recorded and the loop goes on; with uris A, B, C where B fails,
        // the results read C, B's failure, A.
        list.forEach { uri ->
            runCatching { partFactory.toMultipartPartFromUri(uri) }
                .fold(transform = {
                    uploadResult.add(0, uploadPhoto(it, isPrivate))
                }, onFailure = {
                    it?.let { error -> uploadResult.add(0, Result.failure(error)) }
                })
        }
        // One batch insert after all uploads, holding only successes with a non-null photo.
        dao.insertAll(uploadResult.mapNotNull { it.getOrNull() }.toPhotoRecords(isPrivate))
        return uploadResult
    }

    suspend fun fetchPhotos() {
        runCatching {
            // A null response returns early and leaves the local table as it was.
            val response = api.getPhotos(200, 200).response ?: return@runCatching
            val privatePhotos = response.privatePhotos.photos?.toPhotoRecords(true).orEmpty()
            val publicPhotos = response.publicPhotos.photos?.toPhotoRecords(false).orEmpty()
            // The table is cleared before the insert, so a failure in the insert leaves it empty,
            // and any error is swallowed.
            dao.deleteAll()
            dao.insertAll(ArrayList(privatePhotos + publicPhotos))
        }.getOrNullValue()
    }


}
