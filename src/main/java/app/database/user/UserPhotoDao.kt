package app.database.user

import kotlinx.coroutines.flow.Flow
import v5.UserPhotoEntity as PhotoEntity

/**
 * Room-backed access to the user_photos table.
 */
abstract class UserPhotoDao {
    abstract fun getAllPhotos(): Flow<List<PhotoEntity?>>

    abstract suspend fun getPhotoByPhotoId(photoId: String?): PhotoEntity?

    abstract suspend fun getProfilePhoto(): PhotoEntity?

    abstract suspend fun insertAll(photo: ArrayList<PhotoEntity>)

    abstract suspend fun deleteAll()
}
