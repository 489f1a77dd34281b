/*
 * Backs PhotoRepository with UserPhotoDao: each member forwards to one DAO call and returns its
 * result unchanged, with no caching, mapping or threading of its own.
 */
package photo

import app.database.user.UserPhotoDao
import v5.UserPhotoEntity

class PhotoDatabaseRepository(private val dao: UserPhotoDao) : PhotoRepository {
    override fun observePhotos() = dao.getAllPhotos()

    override suspend fun getPhoto(photoId: String?) = dao.getPhotoByPhotoId(photoId)

    override suspend fun getProfilePhoto() = dao.getProfilePhoto()

    override suspend fun insertPhotos(photos: ArrayList<UserPhotoEntity>) = dao.insertAll(photos)

    override suspend fun deletePhotos() = dao.deleteAll()
}
