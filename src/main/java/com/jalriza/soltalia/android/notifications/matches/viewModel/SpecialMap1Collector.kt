/*
 * Converts each upstream list into visuals with notificationUiMapper.toVisualItem and emits the
 * whole converted list at once.
 */
package com.jalriza.soltalia.android.notifications.matches.viewModel

import com.jalriza.soltalia.android.notifications.model.network.response.NotificationItem
import com.jalriza.soltalia.android.notifications.model.network.response.NotificationType
import com.jalriza.soltalia.android.notifications.model.ui.NotificationItemVisual

import kotlinx.coroutines.flow.FlowCollector

class SpecialMap1Collector(
    private val downstream: FlowCollector<List<NotificationItemVisual>>,
    private val viewModel: MatchesTabViewModel
) : FlowCollector<List<NotificationItem>> {
    override suspend fun emit(value: List<NotificationItem>) {
        // Every item is shown as a match request
        val visuals = value.map { viewModel.notificationUiMapper.toVisualItem(it, NotificationType.MATCH_REQUEST) }
        return downstream.emit(visuals)
    }
}
