/*
 * Filters a Boolean flow down to true values by wrapping each downstream collector in a
 * SetupBulkUpdateFilter2Collector during upstream collection.
 */
package com.jalriza.soltalia.android.notifications.matches.viewModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SetupBulkUpdateFilter2(private val upstream: Flow<Boolean>) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        return upstream.collect(SetupBulkUpdateFilter2Collector(collector))
    }
}
