package com.jalriza.soltalia.android.notifications.matches.viewModel

import kotlinx.coroutines.flow.FlowCollector

class SetupBulkUpdateFilterCollector<T>(
    val downstream: FlowCollector<T>
) : FlowCollector<T> {
    /**
     * Every value is cast to Boolean, so a non-Boolean value throws ClassCastException.
     */
    override suspend fun emit(value: T) {
        // Only true values are passed on downstream.
        if (value as Boolean) downstream.emit(value)
    }
}
