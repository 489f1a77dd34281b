/*
 * Casts each value to ChangePasswordVisual and passes it downstream only when its passwordChanged
 * flag is true; otherwise the value is dropped.
 */
package com.jalriza.soltalia.android.settings.settings.viewModel

import com.jalriza.soltalia.android.settings.settings.model.ui.ChangePasswordVisual
import kotlinx.coroutines.flow.FlowCollector

class ChangePasswordFilterCollector<T>(
    private val collector: FlowCollector<T>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if ((value as ChangePasswordVisual).passwordChanged)
            collector.emit(value)
    }
}
