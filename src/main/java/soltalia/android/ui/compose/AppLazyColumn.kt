package soltalia.android.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import kotlinx.coroutines.flow.take
import theme.AppDimens

/**
 * Lazy column with optional pagination hook, auto-scroll to the top on new items, and a one-time
 * initial scroll. Unless content is overridden, it renders items through itemContent, and key maps
 * an index to a stable item key.
 */
@Composable
fun <T> AppLazyColumn(
    modifier: Modifier,
    reverseLayout: Boolean = false,
    verticalArrangement: Arrangement.Vertical = Arrangement.spacedBy(AppDimens.itemSpacing),
    contentPadding: PaddingValues = PaddingValues(AppDimens.contentPadding),
    state: LazyListState = rememberLazyListState(),
    paginationScrollListener: (@Composable (LazyListState) -> Unit)? = null,
    autoScrollToNewItem: Boolean = false,
    key: ((index: Int) -> Any)? = null,
    items: List<T>,
    scrollToThePosition: Int = 0,
    onItemClick: (T) -> Unit,
    itemContent: @Composable LazyItemScope.(
        item: T, onItemClick: (T) -> Unit
    ) -> Unit,
    content: LazyListScope.() -> Unit = {
        items(items.count(), key = key) { index ->
            itemContent(
                items[index],
                onItemClick,
            )
        }
    },
) {

    // Call paginationScrollListener
    paginationScrollListener?.invoke(state)

    // Scroll to top when the items change while the list is near the top
    if (autoScrollToNewItem) {
        // Keyed on items, so each new list restarts the collector. It reads the first visible
        // index once per change, so only new items pull the list back to the top.
        LaunchedEffect(items) {
            snapshotFlow { state.firstVisibleItemIndex }.take(1).collect(ScrollToTopCollector(state))
        }
    }

    // Scroll to a specific position
    if (scrollToThePosition > 0) {
        // Constant key runs this once per composition entry. Later changes to scrollToThePosition
        // do not scroll again. Position 0 is skipped because it is already the start.
        LaunchedEffect(true) {
            state.animateScrollToItem(scrollToThePosition)
        }
    }

    // Passing state lets the listener and both effects read and drive the same scroll position.
    LazyColumn(
        modifier = modifier,
        state = state,
        contentPadding = contentPadding,
        reverseLayout = reverseLayout,
        verticalArrangement = verticalArrangement,
        content = content,
    )
}
