/*
 * Refreshes who-favorited-me notifications during reload, holding the loading flag true while it
 * runs.
 */
package com.jalriza.soltalia.android.notifications.favorites.viewModel

internal suspend fun FavoritesTabViewModel.reloadWhoFavoritedMe() {
    whoFavoritedMeLoadingState.value = true
    favoriteNotificationsRepository.refresh()
    whoFavoritedMeLoadingState.value = false
}
