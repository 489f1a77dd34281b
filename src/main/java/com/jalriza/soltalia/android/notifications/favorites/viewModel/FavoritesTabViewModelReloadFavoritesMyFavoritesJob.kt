/*
 * Refetches my favorites from page 1, flagging loading meanwhile.
 */
package com.jalriza.soltalia.android.notifications.favorites.viewModel

internal suspend fun FavoritesTabViewModel.reloadMyFavorites() {
    myFavoritesLoadingState.value = true
    favoriteInteractionsRepository.run {
        // Page 4 gives (4-1)*50 = 150; page 1 gives 50.
        pageSize = (if (page - 1 < 1) 1 else page - 1) * 50
        totalCount = 0
        page = 1
        fetchInteractions(refresh = false)
    }
    myFavoritesLoadingState.value = false
}
