/*
 * Maps a StateFlow of NotificationItem lists to NotificationItemVisual lists through
 * SpecialMap1Collector, which uses the view model's mapper.
 */
package com.jalriza.soltalia.android.notifications.matches.viewModel

import com.jalriza.soltalia.android.notifications.model.network.response.NotificationItem
import com.jalriza.soltalia.android.notifications.model.ui.NotificationItemVisual

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class SpecialMap1(
    private val upstream: StateFlow<List<NotificationItem>>,
    private val viewModel: MatchesTabViewModel
) : Flow<List<NotificationItemVisual>> {
    override suspend fun collect(collector: FlowCollector<List<NotificationItemVisual>>) {
        // StateFlow collection never completes normally, so this runs until the collector's
        // coroutine is cancelled.
        return upstream.collect(SpecialMap1Collector(collector, viewModel))
    }
}
