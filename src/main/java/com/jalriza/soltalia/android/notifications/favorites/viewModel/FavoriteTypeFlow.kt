/*
 * Wraps a notification-type flow so that collectors receive only FAVORITE entries. Each collect
 * call subscribes to upstream afresh and routes its values through FavoriteTypeCollector, which
 * does the filtering.
 */
package com.jalriza.soltalia.android.notifications.favorites.viewModel

import com.talvilio.android.shared.pusher.counter.NotificationType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FavoriteTypeFlow(
    private val upstream: Flow<NotificationType>
) : Flow<NotificationType> {

    override suspend fun collect(collector: FlowCollector<NotificationType>) {
        collector.run {
            upstream.collect(FavoriteTypeCollector(this))
        }
    }
}
