/*
 * Shared Compose pieces for the notification list: a swipe-to-delete lazy column, the paging
 * listener it uses, a yes/no removal dialog and the red button revealed behind swiped rows.
 * NotificationsLazyContent passes its list state, through the content slot, to
 * NotificationsPaginationScrollListener along with loadMore and isLastPage. It also hands over
 * notificationItemLambda and notificationsContentLambda to draw rows and the revealed button. The
 * interactions list reuses the same listener and delete button, so a change to either affects both
 * lists.
 */
package com.jalriza.soltalia.android.notifications.model.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.openrelationship.main.R
import soltalia.android.ui.compose.AppButton
import soltalia.android.ui.compose.alertDialog.TitleAndTwoButtonsDialog
import soltalia.android.ui.compose.swipeToReveal.SwipeToDeleteLazyColumn
import soltalia.android.ui.extensions.PaginationScrollComposeListener
import theme.AppCorners
import theme.AppDimens
import theme.AppElevation

/**
 * The delete button revealed behind a swiped row.
 */
val notificationsContentLambda: @Composable (() -> Unit) -> Unit = {
    NotificationsSwipeToDeleteDeleteContent(onClick = it)
}

/**
 * Row renderer for SwipeToDeleteLazyColumn; it forwards the row's click callback to
 * NotificationItem unchanged.
 */
val notificationItemLambda: @Composable LazyItemScope.(NotificationItemVisual, (NotificationItemVisual) -> Unit) -> Unit =
    { visual, onClick ->
        NotificationItem(
            visual = visual,
            onItemClick = onClick,
        )
    }

/**
 * Lazy list of notifications in which every row can be swiped to delete. The key lambda gets an
 * index and looks the row up in the same items list, so each row is keyed by its notificationId
 * and keeps its identity when rows are added or removed. Duplicate ids in items would give two
 * rows the same key, which Compose lazy lists reject.
 */
@Composable
internal fun NotificationsLazyContent(
    items: List<NotificationItemVisual>,
    onItemClick: (NotificationItemVisual) -> Unit,
    onItemDelete: (NotificationItemVisual, Int) -> Unit,
    loadMore: () -> Unit,
    isLastPage: () -> Boolean,
) {
    SwipeToDeleteLazyColumn(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(AppDimens.itemSpacing),
        contentPadding = PaddingValues(
            start = AppDimens.contentPadding,
            top = AppDimens.contentTopPadding,
            end = AppDimens.contentPadding,
            bottom = AppDimens.contentPadding,
        ),
        state = rememberLazyListState(),
        content = {
            NotificationsPaginationScrollListener(
                it,
                loadMore,
                isLastPage
            )
        },
        itemKey = { items[it].notificationId },
        items = items,
        onItemClick = onItemClick,
        onItemDelete = onItemDelete,
        deleteContent = notificationsContentLambda,
        itemContent = notificationItemLambda
    )
}

/**
 * The paging numbers are fixed here: a page size of 50 and a buffer position of 15 go to
 * PaginationScrollComposeListener with the caller's loadMore and isLastPage, for both the
 * notifications and the interactions lists.
 */
@Composable
internal fun NotificationsPaginationScrollListener(
    state: LazyListState,
    loadMore: () -> Unit,
    isLastPage: () -> Boolean,
) {
    PaginationScrollComposeListener(
        state,
        pageSize = 50,
        bufferPosition = 15,
        loadMore,
        isLastPage,
    )
}

/**
 * Dismissing the dialog or pressing the first button only calls onDismiss. The second button calls
 * onDismiss first and then onConfirm, so the dialog is told to close before the removal runs.
 */
@Composable
internal fun NotificationsDeleteConfirmationContent(
    isVisible: Boolean,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    TitleAndTwoButtonsDialog(
        dialogVisibility = isVisible,
        title = R.string.chat_inbox_remove_from_list_title,
        firstButtonText = R.string.no,
        secondButtonText = R.string.yes,
        onDismiss = onDismiss,
        firstButtonClick = onDismiss,
        secondButtonClick = {
            onDismiss()
            onConfirm()
        },
    )
}

/**
 * Button 136 dp wide that fills the row height, with start padding only and no elevation. Its
 * default shape rounds only the end corners. Colors and shape can be overridden, but both
 * delete-content lambdas pass only onClick and use the defaults.
 */
@Composable
internal fun NotificationsSwipeToDeleteDeleteContent(
    backgroundColor: Color = colorResource(id = R.color.red),
    contentColor: Color = colorResource(id = R.color.white),
    shape: Shape = RoundedCornerShape(
        topEnd = AppCorners.extraLarge,
        bottomEnd = AppCorners.extraLarge
    ),
    onClick: () -> Unit,
) = AppButton(
    modifier = Modifier
        .fillMaxHeight()
        .width(136.dp),
    contentPadding = PaddingValues(
        start = AppDimens.contentPadding,
        top = 0.dp,
        end = 0.dp,
        bottom = 0.dp,
    ),
    containerColor = backgroundColor,
    textColor = contentColor,
    shape = shape,
    elevation = ButtonDefaults.buttonElevation(defaultElevation = AppElevation.level0),
    text = stringResource(id = R.string.delete),
    onClick = onClick,
)
