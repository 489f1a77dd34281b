/*
 * True only when my favorites list is empty and neither list is still loading.
 */
package com.jalriza.soltalia.android.notifications.favorites.viewModel

@Suppress("NOTHING_TO_INLINE")
private inline fun isMyFavoritesEmpty(
    myFavorites: List<*>,
    myFavoritesLoading: Boolean,
    whoFavoritedMeLoading: Boolean
): Boolean =
    myFavorites.isEmpty() && !myFavoritesLoading && !whoFavoritedMeLoading
