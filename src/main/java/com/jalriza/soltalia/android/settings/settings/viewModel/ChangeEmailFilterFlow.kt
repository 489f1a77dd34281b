/*
 * Wraps a ChangeEmailVisual flow so that each collection runs the source through
 * ChangeEmailFilterCollector, letting through only visuals whose emailChanged is true.
 */
package com.jalriza.soltalia.android.settings.settings.viewModel

import com.jalriza.soltalia.android.settings.settings.model.ui.ChangeEmailVisual
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChangeEmailFilterFlow(val source: Flow<ChangeEmailVisual>) :
    Flow<ChangeEmailVisual> {
    override suspend fun collect(collector: FlowCollector<ChangeEmailVisual>) {
        source.collect(ChangeEmailFilterCollector(collector))
    }
}
