/*
 * Returns true only when the list holds at least one item and hasManuallyDismissed is true.
 */
package com.jalriza.soltalia.android.notifications.matches.viewModel

import com.jalriza.soltalia.android.notifications.model.ui.NotificationItemVisual

internal suspend fun isBulkUpdateDone(
	notifications: List<NotificationItemVisual>,
	hasManuallyDismissed: Boolean
) : Boolean {
    return !notifications.isEmpty() && hasManuallyDismissed
}
