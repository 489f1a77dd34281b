package com.jalriza.soltalia.android.database.data.myinteraction.favorite

import dao.FavoritesDao as MyFavoritesDao
import favorite.FavoriteEntity
import kotlinx.coroutines.flow.Flow

class MyFavoriteDatabaseRepository(
    private val dao: MyFavoritesDao
) : FavoriteDao {
    override suspend fun insertFavorites(favorites: ArrayList<FavoriteEntity>) {
        dao.insertFavorites(favorites)
    }

    /**
     * Deleting first means the table ends up holding exactly the given list. Empty input leaves it
     * empty.
     */
    override suspend fun deleteFavorites(favorites: ArrayList<FavoriteEntity>) {
        dao.deleteAll()
        dao.insertFavorites(favorites)
    }

    /**
     * The returned Flow comes straight from the DAO, so observers see changes made by later
     * inserts.
     */
    override fun getFavorites(): Flow<List<FavoriteEntity>> {
        return dao.observeFavorites()
    }

    override suspend fun insertFavorite(favorite: FavoriteEntity) {
        dao.insertFavorite(favorite)
    }
}
