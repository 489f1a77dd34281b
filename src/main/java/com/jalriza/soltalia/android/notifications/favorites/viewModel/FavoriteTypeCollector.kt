/*
 * Filters a stream of notification types so that only FAVORITE values reach the downstream
 * collector. Every other type is dropped without emitting anything.
 */
package com.jalriza.soltalia.android.notifications.favorites.viewModel

import com.talvilio.android.shared.pusher.counter.NotificationType
import kotlinx.coroutines.flow.FlowCollector

internal class FavoriteTypeCollector(
    private val downstream: FlowCollector<NotificationType>
) : FlowCollector<NotificationType> {

    override suspend fun emit(value: NotificationType) {
        if (value == NotificationType.FAVORITE) {
            downstream.emit(value)
        }
    }
}
