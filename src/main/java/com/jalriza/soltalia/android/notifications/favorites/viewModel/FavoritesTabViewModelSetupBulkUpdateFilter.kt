package com.jalriza.soltalia.android.notifications.favorites.viewModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only the true values of the upstream flow
 */
private class FavoritesTabViewModelSetupBulkUpdateFilter(
    private val upstream: Flow<Boolean>
): Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // False values are dropped, so collectors only ever receive true.
        upstream.collect {
            if(it) {
                collector.emit(it)
            }
        }
    }
}
