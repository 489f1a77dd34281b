package com.talvilio.android.invalidemailoverlay

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each error message of [sourceFlow] to the color resource id used to show it.
 */
class EmailErrorColorFlow(private val sourceFlow: Flow<String?>) : Flow<Int> {
    /**
     * Each collection starts a fresh collection of the source, emitting one color per message.
     */
    override suspend fun collect(collector: FlowCollector<Int>) {
        sourceFlow.collect(EmailErrorColorCollector(collector))
    }
}
