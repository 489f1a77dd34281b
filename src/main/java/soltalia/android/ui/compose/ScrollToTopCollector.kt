/*
 * Scrolls a list back to its first item when an emitted first-visible index is small.
 */
package soltalia.android.ui.compose

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.flow.FlowCollector

class ScrollToTopCollector(
    private val state: LazyListState,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // Example: index 3 scrolls up, index 4 does not.
        if (value <= 3) {
            state.animateScrollToItem(0)
        }
    }
}
