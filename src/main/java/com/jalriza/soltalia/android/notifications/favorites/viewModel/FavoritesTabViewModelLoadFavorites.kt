/*
 * Launches the who-favorited-me and my-favorites loads as parallel child coroutines, joins both,
 * then suspends a further 500 ms before returning.
 */
package com.jalriza.soltalia.android.notifications.favorites.viewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

suspend fun CoroutineScope.loadFavorites(viewModel: FavoritesTabViewModel) {
    listOf(
        launch { viewModel.loadWhoFavoritedMe() },
        launch { viewModel.loadMyFavorites() },
    ).joinAll()
    delay(500L)
}
