/*
 * Adapts a favorites DAO to FavoriteDao by passing inserts and the observed Flow straight through,
 * and makes whole-list replacement one locked delete-then-insert step.
 */
package com.jalriza.soltalia.android.database.data.myinteraction.favorite

import dao.FavoritesDao as MyFavoritesDao
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import favorite.FavoriteEntity
import kotlinx.coroutines.flow.Flow

class MyFavoriteDatabaseRepository(
    private val dao: MyFavoritesDao
) : FavoriteDao {
    override suspend fun insertFavorites(favorites: ArrayList<FavoriteEntity>) {
        dao.insertFavorites(favorites)
    }

    /**
     * Replacing callers take turns on the mutex, but insertFavorites takes no lock, so it can
     * still run between the delete and the insert.
     */
    override suspend fun replaceFavorites(favorites: ArrayList<FavoriteEntity>) = replacing.withLock {
        dao.deleteAll()
        dao.insertFavorites(favorites)
    }

    /** Two replacements at once (a load and a reload) would otherwise interleave and keep both lists. */
    private val replacing = Mutex()

    override fun getFavorites(): Flow<List<FavoriteEntity>> {
        return dao.observeFavorites()
    }

    override suspend fun insertFavorite(favorite: FavoriteEntity) {
        dao.deleteFavorite(favorite)
    }
}
