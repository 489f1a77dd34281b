/*
 * True only for an empty list while enabled and not loading.
 */
package com.jalriza.soltalia.android.notifications.favorites.viewModel

internal class WhoFavoritedMeEmptyVisibility {
    suspend operator fun invoke(
        favorites: List<*>,
        isEnabled: Boolean,
        isLoading: Boolean,
    ) = favorites.isEmpty() && isEnabled && isLoading.not()
}
