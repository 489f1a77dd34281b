/*
 * Narrows a flow of the pusher counter NotificationType to MATCH and MATCH_REQUEST by wrapping
 * each downstream collector in SpecialFilter1Collector per collect call.
 */
package com.jalriza.soltalia.android.notifications.matches.viewModel

import com.talvilio.android.shared.pusher.counter.NotificationType

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow

class SpecialFilter1(private val upstream: Flow<NotificationType>) :
    Flow<NotificationType> {

    override suspend fun collect(collector: FlowCollector<NotificationType>) {
        return upstream.collect(SpecialFilter1Collector(collector))
    }
}
