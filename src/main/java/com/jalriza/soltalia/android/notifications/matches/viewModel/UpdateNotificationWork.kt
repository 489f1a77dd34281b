/*
 * Updates a notification through the repository and may then refresh it.
 */
package com.jalriza.soltalia.android.notifications.matches.viewModel

import com.jalriza.soltalia.android.notifications.matches.data.MatchNotificationsRepository
import com.jalriza.soltalia.android.notifications.model.ui.NotificationItemVisual

suspend fun updateNotificationAndRefresh(
    repository: MatchNotificationsRepository,
    visual: NotificationItemVisual
) {
    // updateNotification always runs first; refresh follows only when it returns true and the
    // visual is new.
    if (repository.updateNotification(visual.relatedIds) && visual.isNew) {
        repository.refresh()
    }
}
