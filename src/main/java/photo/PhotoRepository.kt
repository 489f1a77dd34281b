/*
 * Abstracts the user photo cache: a flow of all cached photos, lookups by id or for the profile
 * photo, bulk insert and delete-all.
 */
package photo

import kotlinx.coroutines.flow.Flow
import v5.UserPhotoEntity

/**
 * My photos as cached in user_photos.
 */
interface PhotoRepository {
    fun observePhotos(): Flow<List<UserPhotoEntity?>>

    suspend fun getPhoto(photoId: String?): UserPhotoEntity?

    suspend fun getProfilePhoto(): UserPhotoEntity?

    suspend fun insertPhotos(photos: ArrayList<UserPhotoEntity>)

    suspend fun deletePhotos()
}
