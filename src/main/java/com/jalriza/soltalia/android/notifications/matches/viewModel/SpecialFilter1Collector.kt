/*
 * Collector wrapper used by SpecialFilter1 that decides, value by value, whether to pass each one
 * downstream.
 */
package com.jalriza.soltalia.android.notifications.matches.viewModel

import com.talvilio.android.shared.pusher.counter.NotificationType

import kotlinx.coroutines.flow.FlowCollector

class SpecialFilter1Collector(private val downstream: FlowCollector<NotificationType>) :
    FlowCollector<NotificationType> {

    override suspend fun emit(value: NotificationType) {
        // Only MATCH and MATCH_REQUEST are forwarded; any other type returns without emitting.
        if ((value == NotificationType.MATCH) || (value == NotificationType.MATCH_REQUEST)) {
            return downstream.emit(value)
        }

    }
}
