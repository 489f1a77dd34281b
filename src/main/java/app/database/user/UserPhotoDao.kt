/*
 * Declares the photo table operations an implementation must supply and adds thin aliases over
 * them. The aliases cover lookup by photo id, the profile photo and a flow of all photos with null
 * entries removed.
 */
package app.database.user

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import v5.UserPhotoEntity as PhotoEntity

abstract class UserPhotoDao {
    abstract fun getAllPhotos(): Flow<List<PhotoEntity?>>

    abstract suspend fun getPhotoByPhotoId(photoId: String?): PhotoEntity?

    abstract suspend fun getProfilePhoto(): PhotoEntity?

    abstract suspend fun insertAll(photo: ArrayList<PhotoEntity>)

    abstract suspend fun deleteAll()

    abstract suspend fun insert(photo: PhotoEntity)

    abstract suspend fun update(photo: PhotoEntity)

    abstract suspend fun updateAll(photos: List<PhotoEntity>)

    abstract suspend fun delete(photo: PhotoEntity)

    // The names the photos repository and my photos read these by.
    suspend fun getPhoto(photoId: String) = getPhotoByPhotoId(photoId)

    suspend fun getPrimaryPhoto() = getProfilePhoto()

    /**
     * Each list the flow emits is filtered, so a table that yields only null entries emits an
     * empty list.
     */
    fun observeAll() = getAllPhotos().map { it.filterNotNull() }
}
