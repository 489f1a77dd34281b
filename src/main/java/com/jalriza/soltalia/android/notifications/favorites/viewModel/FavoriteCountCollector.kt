/*
 * Unwraps each CountHolder into its count and forwards that Int to the downstream collector,
 * suspending until the downstream emit returns.
 */
package com.jalriza.soltalia.android.notifications.favorites.viewModel

import counters.CountHolder
import kotlinx.coroutines.flow.FlowCollector

internal class FavoriteCountCollector(
    private val downstream: FlowCollector<Int>
) : FlowCollector<CountHolder> {

    override suspend fun emit(value: CountHolder) = value
        .let { holder -> downstream.emit(holder.count) }
}
