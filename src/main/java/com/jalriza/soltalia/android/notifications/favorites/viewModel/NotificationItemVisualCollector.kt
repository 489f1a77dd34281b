/*
 * Maps every emitted list of NotificationItem to NotificationItemVisual through the view model's
 * notificationUiMapper. The result goes downstream as one list that keeps the items' order and
 * count.
 */
package com.jalriza.soltalia.android.notifications.favorites.viewModel

import com.jalriza.soltalia.android.notifications.model.network.response.NotificationItem
import com.jalriza.soltalia.android.notifications.model.ui.NotificationItemVisual
import kotlinx.coroutines.flow.FlowCollector

internal class NotificationItemVisualCollector(
    private val downstream: FlowCollector<List<NotificationItemVisual>>,
    private val viewModel: FavoritesTabViewModel
) : FlowCollector<List<NotificationItem>> {

    override suspend fun emit(value: List<NotificationItem>) {
        downstream.emit(value.map { notification ->
            with(viewModel) {
                // The second argument is null for every notification in the list.
                notificationUiMapper.map(
                    notification,
                    null
                )
            }
        })
    }
}
