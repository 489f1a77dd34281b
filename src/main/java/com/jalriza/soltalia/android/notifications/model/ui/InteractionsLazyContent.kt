package com.jalriza.soltalia.android.notifications.model.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import interactions.MyInteractionVisual
import soltalia.android.ui.compose.AppLazyColumn
import soltalia.android.ui.compose.swipeToReveal.SwipeToDeleteLazyColumn
import theme.Dimens

/**
 * The delete button revealed behind a swiped row, the same one notifications use.
 */
val interactionsContentLambda: @Composable (() -> Unit) -> Unit = {
    NotificationsSwipeToDeleteDeleteContent(onClick = it)
}

/**
 * Renders each interaction row and passes the click callback straight through, so the visual that
 * was tapped is the one handed back.
 */
val interactionItemLambda: @Composable LazyItemScope.(MyInteractionVisual, (MyInteractionVisual) -> Unit) -> Unit =
    { visual, onClick ->
        InteractionItem(
            visual = visual,
            onItemClick = onClick,
        )
    }

/**
 * Same body as interactionItemLambda. Kept as a separate value so app interactions can change
 * their row without touching the other list.
 */
val appInteractionItemLambda: @Composable LazyItemScope.(MyInteractionVisual, (MyInteractionVisual) -> Unit) -> Unit =
    { visual, onClick ->
        InteractionItem(
            visual = visual,
            onItemClick = onClick,
        )
    }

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
            itemKey = { index -> items[index].id },
            contentPadding = contentPadding,
            state = rememberLazyListState(),
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(Dimens.listItemSpacing),
            content = { NotificationsPaginationScrollListener(it, loadMore, isLastPage) },
            onItemClick = onItemClick,
            deleteContent = interactionsContentLambda,
            itemContent = interactionItemLambda
        )
    } else {
        // Without swipe-to-delete, onItemDelete is never called here.
        AppLazyColumn(
            items = items,
            state = rememberLazyListState(),
            contentPadding = contentPadding,
            verticalArrangement = Arrangement.spacedBy(Dimens.listItemSpacing),
            paginationScrollListener = { NotificationsPaginationScrollListener(it, loadMore, isLastPage) },
            key = { index -> items[index].id },
            modifier = Modifier.fillMaxSize(),
            onItemClick = onItemClick,
            itemContent = appInteractionItemLambda
        )
    }
}
