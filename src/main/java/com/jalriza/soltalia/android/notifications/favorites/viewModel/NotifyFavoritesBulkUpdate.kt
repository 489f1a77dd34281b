/*
 * Returns whatever notificationSettings.bulkUpdate yields when called with the FAVORITE
 * notification type.
 */
package com.jalriza.soltalia.android.notifications.favorites.viewModel

import com.jalriza.soltalia.android.notifications.model.network.response.NotificationType

private suspend fun FavoritesTabViewModel.notifyFavoritesBulkUpdate(isBulk: Boolean) =
    notificationSettings
        .bulkUpdate(NotificationType.FAVORITE)
