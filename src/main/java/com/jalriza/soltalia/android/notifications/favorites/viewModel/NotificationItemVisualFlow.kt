/*
 * Adapts a Flow of NotificationItem lists into a Flow of NotificationItemVisual lists. Collection
 * is cold, so each collect call starts its own upstream collection and wraps the caller's
 * collector in NotificationItemVisualCollector, which does the mapping.
 */
package com.jalriza.soltalia.android.notifications.favorites.viewModel

import com.jalriza.soltalia.android.notifications.model.network.response.NotificationItem
import com.jalriza.soltalia.android.notifications.model.ui.NotificationItemVisual
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NotificationItemVisualFlow(
    private val upstream: Flow<List<NotificationItem>>,
    private val viewModel: FavoritesTabViewModel
) : Flow<List<NotificationItemVisual>> {

    override suspend fun collect(collector: FlowCollector<List<NotificationItemVisual>>) {
        collector.run {
            upstream.collect(NotificationItemVisualCollector(this, viewModel))
        }
    }
}
