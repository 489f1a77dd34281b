/*
 * Wraps a ChangePasswordVisual flow so that each collection runs the source through
 * ChangePasswordFilterCollector, letting through only visuals whose passwordChanged is true.
 */
package com.jalriza.soltalia.android.settings.settings.viewModel

import com.jalriza.soltalia.android.settings.settings.model.ui.ChangePasswordVisual
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChangePasswordFilterFlow(val source: Flow<ChangePasswordVisual>) :
    Flow<ChangePasswordVisual> {
    override suspend fun collect(collector: FlowCollector<ChangePasswordVisual>) {
        source.collect(ChangePasswordFilterCollector(collector))
    }
}
