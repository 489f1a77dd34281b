/*
 * Clears both lists, then reloads them in parallel, joins both jobs and suspends 500 ms more.
 */
package com.jalriza.soltalia.android.notifications.favorites.viewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

suspend fun CoroutineScope.reloadFavorites(viewModel: FavoritesTabViewModel) {
    viewModel.run {
        // Lists are emptied before either reload job starts.
        notificationItems.clear()
        myFavorites.clear()
    }

    listOf(
        launch { viewModel.reloadWhoFavoritedMe() },
        launch { viewModel.reloadMyFavorites() },
    ).joinAll()
    delay(500L)
}
