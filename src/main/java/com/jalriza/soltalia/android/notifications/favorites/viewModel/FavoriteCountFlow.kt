/*
 * Adapts a Flow of CountHolder into a Flow of Int. Each collect call starts its own upstream
 * collection, whose values FavoriteCountCollector reduces to their count.
 */
package com.jalriza.soltalia.android.notifications.favorites.viewModel

import counters.CountHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FavoriteCountFlow(
    private val upstream: Flow<CountHolder>
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        collector.run {
            upstream.collect(FavoriteCountCollector(this))
        }
    }
}
