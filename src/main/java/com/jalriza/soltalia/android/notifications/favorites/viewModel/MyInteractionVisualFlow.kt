/*
 * Exposes a Flow of MyInteractionVisual lists built from an upstream Flow of MyInteraction lists.
 * Each collect call subscribes upstream anew and hands every list to MyInteractionVisualCollector
 * with the same view model.
 */
package com.jalriza.soltalia.android.notifications.favorites.viewModel

import com.jalriza.soltalia.android.notifications.model.network.response.MyInteraction
import interactions.MyInteractionVisual
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MyInteractionVisualFlow(
    private val upstream: Flow<List<MyInteraction>>,
    private val viewModel: FavoritesTabViewModel
) : Flow<List<MyInteractionVisual>> {

    override suspend fun collect(collector: FlowCollector<List<MyInteractionVisual>>) {
        collector.run {
            upstream.collect(MyInteractionVisualCollector(this, viewModel))
        }
    }
}
