/*
 * Watches a lazy list or grid as it scrolls and calls loadMore once the last visible item comes
 * within bufferPosition items of the end. The two overloads hold the same logic, one for
 * LazyListState and one for LazyGridState. A derived flag tracks the threshold, and a coroutine
 * reacts each time that flag turns true. Two remembered states stop repeat calls: one marks a load
 * in progress, the other caches isLastPage.
 */
package soltalia.android.ui.extensions

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter

@Composable
fun PaginationScrollComposeListener(
    state: LazyListState,
    pageSize: Int,
    bufferPosition: Int,
    loadMore: () -> Unit,
    isLastPage: () -> Boolean
) {
    val loadingMore = remember { mutableStateOf(false) }
    // Read once on first composition, then refreshed only after each load.
    val lastPage = remember { mutableStateOf(isLastPage()) }

    // True once the last visible item passes the load threshold and no load is running
    val shouldLoadMore = remember {
        derivedStateOf {
            val layoutInfo = state.layoutInfo
            val lastVisibleIndex = layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
            // Example: totalItemsCount 40, bufferPosition 5, pageSize 20 gives max(35, 15) = 35,
            // so loading starts when index 35 is visible; with only 10 items the threshold is 15,
            // which index 9 cannot pass.
            val threshold = maxOf((layoutInfo.totalItemsCount - bufferPosition), (pageSize - bufferPosition))
            return@derivedStateOf if (lastPage.value || loadingMore.value) false
            else lastVisibleIndex + 1 > threshold
        }
    }

    LaunchedEffect(shouldLoadMore, loadingMore, isLastPage, loadMore, lastPage) {
        // distinctUntilChanged with filter means loadMore runs only when the flag goes from false
        // to true, not on every scroll frame.
        snapshotFlow { shouldLoadMore.value }
            .distinctUntilChanged()
            .filter { it }
            .collect {
                loadingMore.value = true
                if (!isLastPage()) {
                    loadMore.invoke()
                    // Once this turns true, shouldLoadMore stays false and no further loads fire.
                    lastPage.value = isLastPage()
                }
                loadingMore.value = false
            }
    }
}

@Composable
fun PaginationScrollComposeListener(
    state: LazyGridState,
    pageSize: Int,
    bufferPosition: Int,
    loadMore: () -> Unit,
    isLastPage: () -> Boolean
) {
    val loadingMore = remember { mutableStateOf(false) }
    // Same state and threshold logic as the LazyListState overload.
    val lastPage = remember { mutableStateOf(isLastPage()) }

    // True once the last visible item passes the load threshold and no load is running
    val shouldLoadMore = remember {
        derivedStateOf {
            val layoutInfo = state.layoutInfo
            val lastVisibleIndex = layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
            val threshold = maxOf((layoutInfo.totalItemsCount - bufferPosition), (pageSize - bufferPosition))
            return@derivedStateOf if (lastPage.value || loadingMore.value) false
            else lastVisibleIndex + 1 > threshold
        }
    }

    LaunchedEffect(shouldLoadMore, loadingMore, isLastPage, loadMore, lastPage) {
        snapshotFlow { shouldLoadMore.value }
            .distinctUntilChanged()
            .filter { it }
            .collect {
                loadingMore.value = true
                if (!isLastPage()) {
                    loadMore.invoke()
                    // Cached so the derived check stops firing after the final page.
                    lastPage.value = isLastPage()
                }
                loadingMore.value = false
            }
    }
}
