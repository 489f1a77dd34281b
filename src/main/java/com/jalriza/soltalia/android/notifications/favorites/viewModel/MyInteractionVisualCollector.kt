/*
 * Turns each emitted list of MyInteraction into MyInteractionVisual items and forwards the whole
 * mapped list downstream in one emit.
 */
package com.jalriza.soltalia.android.notifications.favorites.viewModel

import com.jalriza.soltalia.android.notifications.model.network.response.MyInteraction
import com.jalriza.soltalia.android.notifications.myinteraction.core.ui.MyInteractionType
import interactions.MyInteractionVisual
import kotlinx.coroutines.flow.FlowCollector

internal class MyInteractionVisualCollector(
    private val downstream: FlowCollector<List<MyInteractionVisual>>,
    private val viewModel: FavoritesTabViewModel
) : FlowCollector<List<MyInteraction>> {

    override suspend fun emit(value: List<MyInteraction>) {
        // The size is tracked before mapping, so it is recorded even if the mapping or the
        // downstream emit throws.
        viewModel.listTracker.track(value.size, 2)
        downstream.emit(value
            .map {
                with(viewModel) {
                    // Each item is mapped with the FAVORITE type and false, and the output keeps
                    // the input's order and size.
                    dateFormatter
                        .map(it, MyInteractionType.FAVORITE, false)
                }
            })
    }
}
