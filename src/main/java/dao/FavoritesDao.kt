/*
 * Abstract Room DAO for favorites whose SQL lives in FavoritesDaoImpl. Writes suspend, and
 * observeFavorites returns a Flow that emits the table again after each change.
 */
package dao

import favorite.FavoriteEntity
import kotlinx.coroutines.flow.Flow

/**
 * Access to my_favorites, the members I marked as favorite.
 */
abstract class FavoritesDao {
    abstract suspend fun insertFavorites(favorites: List<FavoriteEntity>)

    /** Removes the rows of [favorite]'s member. */
    abstract suspend fun deleteFavorite(favorite: FavoriteEntity)

    abstract suspend fun deleteAll()

    abstract fun observeFavorites(): Flow<List<FavoriteEntity>>
}
