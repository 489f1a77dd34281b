package com.jalriza.soltalia.android.notifications.model.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import soltalia.android.ui.compose.AppLazyColumn
import soltalia.android.ui.compose.swipeToReveal.SwipeToDeleteLazyColumn
import interactions.MyInteractionVisual
import theme.Dimens

/**
 * Renders [items] in a lazy column, wrapped in [SwipeToDeleteLazyColumn] when [swipeToDelete] is `true`.
 *
 * @param items the interactions to render.
 * @param onItemClick invoked on a row tap.
 * @param onItemDelete only used when [swipeToDelete] is `true`.
 * @param loadMore invoked by the paging effect as the list is scrolled.
 * @param isLastPage tells the paging effect whether more items can be loaded.
 */
@Composable
fun InteractionsLazyContent(
    swipeToDelete: Boolean = true,
    items: List<MyInteractionVisual>,
    onItemClick: (MyInteractionVisual) -> Unit,
    onItemDelete: (item: MyInteractionVisual, index: Int) -> Unit,
    loadMore: () -> Unit,
    isLastPage: () -> Boolean
) {
    // Both branches share this padding; the top edge uses its own dimension while start, end and
    // bottom use the list padding.
    val contentPadding = PaddingValues(
        start = Dimens.listContentPadding,
        top = Dimens.listTopPadding,
        end = Dimens.listContentPadding,
        bottom = Dimens.listContentPadding
    )

    // The flag is read on every recomposition, so toggling it swaps the whole column and its list
    // state is created afresh.
    if (swipeToDelete) {
        // Keys come from item ids so each row keeps its swipe state when items above it are
        // deleted or prepended; ids must be unique, since duplicate keys in a lazy list throw.
        SwipeToDeleteLazyColumn(
            onItemDelete = onItemDelete,
            items = items,
            key = { index -> items[index].id },
            contentPadding = contentPadding,
            listState = rememberLazyListState(),
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(Dimens.listItemSpacing),
            paginationEffect = { PaginationEffect(it, loadMore, isLastPage) },
            onItemClick = onItemClick,
            swipeableContent = { item ->
                InteractionCard(interaction = item)
            },
            footerIsLoadingContent = { PaginationFooterLoading() }
        )
    } else {
        // Without swipe-to-delete, onItemDelete is never called here, and no loading footer is
        // shown.
        AppLazyColumn(
            items = items,
            listState = rememberLazyListState(),
            contentPadding = contentPadding,
            verticalArrangement = Arrangement.spacedBy(Dimens.listItemSpacing),
            paginationEffect = { PaginationEffect(it, loadMore, isLastPage) },
            enablePagination = true,
            itemKey = { index -> items[index].id },
            modifier = Modifier.fillMaxSize(),
            onItemClick = onItemClick,
            itemContent = { item ->
                InteractionCard(
                    interaction = item
                )
            }
        )
    }
}
