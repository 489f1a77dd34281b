/*
 * Pages favorite interactions from the API into the local favorites DAO, and deletes single
 * favorites. page, pageSize and totalCount are mutable state that each fetch advances, so fetches
 * must run in sequence.
 */
package com.jalriza.soltalia.android.notifications.favorites.data

import com.jalriza.soltalia.android.database.data.myinteraction.favorite.FavoriteDao
import com.jalriza.soltalia.android.notifications.model.network.response.MyInteraction
import favorites.FavoriteApi
import soltalia.android.architecture.extensions.fold
import soltalia.android.architecture.extensions.getOrNullValue
import notifications.mapping.toInteractionModel

class FavoriteInteractionsRepository(
    private val api: FavoriteApi,
    val dao: FavoriteDao,
) {
    var page = 1
    var pageSize = 50
    var totalCount = 0

    suspend fun fetchInteractions(isRefreshing: Boolean) = runCatching {
        val response = api.getFavorites(page, pageSize).response?.favoritesWrapper
        // Advanced before the null checks, so a missing response still moves on to the next page
        // and sets totalCount to 0.
        page++
        totalCount = response?.pageCount ?: 0
        // A missing list ends the block with null before any DAO write; otherwise isRefreshing
        // true inserts the rows and false replaces them.
        val interactions = response?.myInteractions?.mapTo(ArrayList()) { it.toInteractionModel() } ?: return@runCatching null
        if (isRefreshing) {
            dao.insertFavorites(interactions)
        } else {
            dao.replaceFavorites(interactions)
        }
    }.getOrNullValue()

    suspend fun deleteInteraction(interaction: MyInteraction) = runCatching {
        api.deleteFavorite(interaction.userId)
        dao.insertFavorite(interaction.toInteractionModel())
        // Reached only if both calls above return without throwing; any failure gives false
        // instead.
        true
    }.fold { false }
}
