package soltalia.android.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import kotlinx.coroutines.flow.take
import theme.AppDimens

/**
 * 通用的懒加载网格布局组件。
 */
@Composable
fun <T> AppLazyGrid(
    modifier: Modifier,
    items: List<T>,
    onItemClick: (T) -> Unit,
    columnCount: Int = 2, // 默认2列
    itemContent: @Composable LazyGridItemScope.(item: T, onItemClick: (T) -> Unit) -> Unit,
    isLoadingMore: Boolean = false,
    loadMoreContent: LazyGridScope.() -> Unit = {},
    verticalArrangement: Arrangement.Vertical = Arrangement.spacedBy(AppDimens.spacingMedium),
    contentPadding: PaddingValues = PaddingValues(AppDimens.spacingLarge),
    state: LazyGridState = rememberLazyGridState(),
    paginationScrollListener: (@Composable (gridState: LazyGridState) -> Unit)? = null,
    autoScrollWhenNewItemOnTop: Boolean = false,
    key: ((index: Int) -> Any)? = null,
    content: LazyGridScope.() -> Unit = {
        items(items.size, key = key) { index ->
            itemContent(items[index], onItemClick)
        }
        if (isLoadingMore) {
            // Loading-more cells are appended after all items, so they only show once the user
            // scrolls to the end of the grid.
            loadMoreContent()
        }
    },
) {
    // Call pagination listener if provided
    paginationScrollListener?.invoke(state)

    // --- Auto-scroll Logic (Optional) ---
    if (autoScrollWhenNewItemOnTop) {
        // The effect restarts whenever the items list changes by equality, cancelling the previous
        // collector; it reads the first visible index once per change, so only new items pull the
        // grid back to item 0.
        LaunchedEffect(items) {
            // Jump back to the top while the first visible item is among the first few
            snapshotFlow { state.firstVisibleItemIndex }
                .take(1)
                .collect { firstVisibleIndex ->
                    if (firstVisibleIndex <= 3) {
                        // animateScrollToItem suspends until the animation ends; later index
                        // changes from user scrolling are not acted on.
                        state.animateScrollToItem(0)
                    }
                }
        }
    }

    // GridCells.Fixed needs a columnCount above zero.
    LazyVerticalGrid(
        columns = GridCells.Fixed(columnCount),
        modifier = modifier,
        state = state,
        contentPadding = contentPadding,
        verticalArrangement = verticalArrangement,
        content = content
    )
}
