/*
 * Wraps a Boolean flow so that every collect starts a fresh upstream collection, and values reach
 * the collector in upstream order.
 */
package com.jalriza.soltalia.android.notifications.matches.viewModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SetupBulkUpdateFilter1(private val upstream: Flow<Boolean>) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        return upstream.collect {
			// Only true values are passed on
			if (it) {
				collector.emit(it)
			}
		}
    }
}
