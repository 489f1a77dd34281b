/*
 * Yields true only when the list has at least one item and isBulk is true; an empty list always
 * gives false.
 */
package com.jalriza.soltalia.android.notifications.favorites.viewModel

import com.jalriza.soltalia.android.notifications.model.ui.NotificationItemVisual

private suspend fun bulkUpdateEnabled(
    list: List<NotificationItemVisual>,
    isBulk: Boolean
) = list.isNotEmpty() && isBulk
