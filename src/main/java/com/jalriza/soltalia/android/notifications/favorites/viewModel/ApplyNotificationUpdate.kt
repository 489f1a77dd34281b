package com.jalriza.soltalia.android.notifications.favorites.viewModel

import com.jalriza.soltalia.android.notifications.model.ui.NotificationItemVisual

/**
 * Marks the item's related ids as seen before anything else.
 */
private suspend fun FavoritesTabViewModel.applyNotificationUpdate(visual: NotificationItemVisual) {
    val markedAsSeen = favoriteNotificationsRepository.updateNotification(visual.relatedIds)
    // Refresh only when the item was new and the update reported success.
    if (visual.isNew && markedAsSeen) { favoriteNotificationsRepository.refresh() }
}
