/*
 * Forwards only true values to the wrapped collector; a false value returns at once, so nothing
 * reaches downstream.
 */
package com.jalriza.soltalia.android.notifications.matches.viewModel

import kotlinx.coroutines.flow.FlowCollector

class SetupBulkUpdateFilter2Collector(private val downstream: FlowCollector<Boolean>) :
    FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (value) {
            return downstream.emit(value)
        }

    }
}
