/*
 * Turns a flow of notification lists into a flow of visual lists by mapping each item through the
 * view model's notificationUiMapper as a MATCH notification.
 */
package com.jalriza.soltalia.android.notifications.matches.viewModel

import com.jalriza.soltalia.android.notifications.model.network.response.NotificationItem
import com.jalriza.soltalia.android.notifications.model.network.response.NotificationType
import com.jalriza.soltalia.android.notifications.model.ui.NotificationItemVisual
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Maps every emitted list of match notifications to their UI visuals. */
class MatchNotificationVisualsFlow(
    private val source: Flow<List<NotificationItem>>,
    private val viewModel: MatchesTabViewModel
) : Flow<List<NotificationItemVisual>> {
    override suspend fun collect(collector: FlowCollector<List<NotificationItemVisual>>) {
        // Every call to collect starts its own collection of the source.
        source.collect { list ->
            val visuals = list.map { viewModel.notificationUiMapper.toVisualItem(it, NotificationType.MATCH) }
            // One visual list is emitted per source list, in the same order; an empty list emits
            // an empty list.
            collector.emit(visuals)
        }
    }
}
