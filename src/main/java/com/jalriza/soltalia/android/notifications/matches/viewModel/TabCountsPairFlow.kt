package com.jalriza.soltalia.android.notifications.matches.viewModel

import counters.NotificationCounts as TabCounts
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/** Emits the two tab counters of each state as a pair. */
class TabCountsPairFlow(
    private val source: StateFlow<TabCounts>
) : Flow<Pair<Int, Int>> {
    override suspend fun collect(collector: FlowCollector<Pair<Int, Int>>) {
        // The order is fixed as matches first, then received. A StateFlow never completes, so this
        // collect never returns on its own.
        source.collect { collector.emit(it.matches to it.receivedMatches) }
    }
}
