/*
 * Casts each value to ChangeEmailVisual and passes it downstream only when its emailChanged flag
 * is true; otherwise the value is dropped.
 */
package com.jalriza.soltalia.android.settings.settings.viewModel

import com.jalriza.soltalia.android.settings.settings.model.ui.ChangeEmailVisual
import kotlinx.coroutines.flow.FlowCollector

class ChangeEmailFilterCollector<T>(
    private val collector: FlowCollector<T>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if ((value as ChangeEmailVisual).emailChanged)
            collector.emit(value)
    }
}
