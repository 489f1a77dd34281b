/*
 * Refetches my favorites from page 1 while flagging loading.
 */
package com.jalriza.soltalia.android.notifications.favorites.viewModel

internal suspend fun FavoritesTabViewModel.loadMyFavorites() {
    myFavoritesLoadingState.value = true
    favoriteInteractionsRepository.run {
        // Page 3 gives 100; pages 1 and 2 give 50.
        pageSize = (if (page - 1 < 1) 1 else page - 1) * 50
        totalCount = 0
        page = 1
        fetchInteractions(refresh = false)
    }
    myFavoritesLoadingState.value = false
}
