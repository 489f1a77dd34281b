/*
 * True only for a non-empty list with hasConfirm false; an empty list always yields false.
 */
package com.jalriza.soltalia.android.notifications.matches.viewModel

import com.jalriza.soltalia.android.notifications.model.ui.NotificationItemVisual

internal suspend fun isBulkUpdatePrompt(
	notifications: List<NotificationItemVisual>,
	hasConfirm: Boolean
) : Boolean {
    return !notifications.isEmpty() && !hasConfirm
}
