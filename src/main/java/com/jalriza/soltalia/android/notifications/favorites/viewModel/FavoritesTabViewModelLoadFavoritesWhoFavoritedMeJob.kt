/*
 * Refreshes who-favorited-me notifications, keeping the loading flag true until refresh returns.
 */
package com.jalriza.soltalia.android.notifications.favorites.viewModel

internal suspend fun FavoritesTabViewModel.loadWhoFavoritedMe() {
    whoFavoritedMeLoadingState.value = true
    favoriteNotificationsRepository.refresh()
    whoFavoritedMeLoadingState.value = false
}
