/*
 * Renders a paged, swipe-to-delete list of BrireLia conversations and wires it to
 * BrireLiaViewModel. BrireLiaScreenWrapper collects the view model's flows as lifecycle-aware
 * state and reacts to item and lifecycle changes. It passes plain values and callbacks into the
 * stateless BrireLiaScreen, which picks a loading, list or empty layout. BrireLiaLazyColumn maps
 * each item through toVisual into a BrireLiaItemVisual and hosts the pagination listener and the
 * delete button. Deleting takes two steps: the swipe's delete stores the conversation and sets
 * viewModel.networkAvailable to true, which shows the confirmation dialog, and only that dialog's
 * Yes button calls deleteBrireLia.
 */
package com.jalriza.soltalia.android.chat.brireLia.model.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.jalriza.soltalia.android.chat.brireLia.viewModel.BrireLiaViewModel
import com.jalriza.soltalia.android.chat.brireLia.model.ui.BrireLiaDependencies as BrireLiaItemVisualFactory
import com.talvilio.android.analytics.model.popupclick.OverlayRef
import app.chat.inbox.BrireLia
import soltalia.android.ui.chat.ChatMessageType
import soltalia.android.ui.compose.AppButton
import soltalia.android.ui.compose.AppToolbar
import soltalia.android.ui.compose.LoadingIndicator
import soltalia.android.ui.compose.rememberLifecycleEvent as LocalLifecycleEvent
import soltalia.android.ui.compose.screenTitle
import soltalia.android.ui.compose.alertDialog.TitleAndTwoButtonsDialog
import soltalia.android.ui.compose.swipeToReveal.SwipeToDeleteLazyColumn
import soltalia.android.ui.extensions.PaginationScrollComposeListener
import soltalia.android.ui.navigation.NavigationAction
import soltalia.android.ui.notificationBanner.model.NotificationBanner
import com.openrelationship.main.R
import navigation.safeNavigate
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import theme.Corners
import theme.Elevations
import theme.Spacing

/**
 * Koin supplies the view model and the visual factory by default, so callers can pass their own.
 * navController has no default and must always be given.
 */
@Composable
fun BrireLiaScreenWrapper(
    viewModel: BrireLiaViewModel = koinViewModel(),
    visualFactory: BrireLiaItemVisualFactory = koinInject(),
    navController: NavController,
) {
    // The explicit empty initial value lets the first composition render an empty list instead of
    // waiting for the flow's first emission.
    val brireLiaItems by viewModel.brireLiaItems.collectAsStateWithLifecycle(initialValue = emptyList())
    val isLoading by viewModel.isLoading.collectAsStateWithLifecycle()
    // Despite its name, this value is what BrireLiaScreen receives as isEmpty; true selects the
    // empty layout instead of the list.
    val state by viewModel.brireLiaState.collectAsStateWithLifecycle()

    val lifecycleEvent = LocalLifecycleEvent()
    // networkAvailable serves as the delete dialog's visibility flag here. onDeleteClick and the
    // dialog callbacks below write it directly.
    val isNetworkAvailable by viewModel.networkAvailable.collectAsStateWithLifecycle()

    // Reruns on every change of the item list. isStarted receives the current item count and 0,
    // and its result chooses between start and stop on the connection manager.
    LaunchedEffect(brireLiaItems) {

        with(viewModel.connectionManager) {
            if (isStarted(brireLiaItems.size, 0)) {
                start()
            } else {
                stop()
            }
        }
    }

    // Fetch again on resume unless a fetch is already flagged as done
    LaunchedEffect(lifecycleEvent) {

        when (lifecycleEvent) {
            // A pause clears shouldAutoFetch, so the next resume fetches and then sets the flag
            // again. Whether the very first resume fetches depends on the flag's initial value in
            // the view model.
            Lifecycle.Event.ON_RESUME -> {

                if (!viewModel.shouldAutoFetch) {

                    viewModel.fetchBrireLia()
                }
                viewModel.shouldAutoFetch = true
            }

            Lifecycle.Event.ON_PAUSE -> {

                viewModel.shouldAutoFetch = false
            }

            else -> {}
        }
    }

    // onItemClick reports the click to the view model before navigating to the chat by the
    // conversation user's username. onDeleteClick ignores the row position. toVisual always starts
    // rows unrevealed. An unread count of 3 gives the text "3" shown; 0 gives "0" hidden.
    BrireLiaScreen(
        items = brireLiaItems,
        isLoading = isLoading,
        isEmpty = state,
        onItemClick = {
            viewModel.onBrireLiaClicked(it)

            val action = ChatFragmentDirections.actionBrireLiaFragmentToChatFragment(
                username = it.conversationUser.username
            )

            navController.safeNavigate(action)
        },
        onDeleteClick = { item, position ->
            viewModel.conversationSelected = item
            viewModel.networkAvailable.value = true
        },
        onEmptyClick = {
            viewModel.sendNavigationAction(NavigationAction(NavigationAction.Destination.EmptyInbox))
        },
        loadMore = { viewModel.loadMoreBrireLia() },
        isLastPage = { viewModel.brireLiaRepository.paginator.isLastPage() },
        toVisual = { item ->
            BrireLiaItemVisual(
                brireLia = item,
                isRevealed = false,
                itemId = item.id,
                userId = item.conversationUser.id,
                username = item.conversationUser.username,
                userPhoto = item.conversationUser.profilePhoto,
                userPlaceholder = item.conversationUser.gender.avatarRes,
                body = if (item.type == ChatMessageType.PHOTO) {
                    // Photo messages show a localized placeholder text and a photo icon instead of
                    // their body. Every other type shows item.body with no icon.
                    visualFactory.resourceProvider.getString(R.string.chat_photo_message)
                } else {
                    item.body
                },
                bodyIcon = if (item.type == ChatMessageType.PHOTO) {
                    R.drawable.icon_chat_photo_message
                } else {
                    null
                },
                timeAgo = visualFactory.dataSource.formatTime(item.originalTimestamp * 1000L) { item.timestamp },

                countUnread = item.countUnread.toString(),
                countUnreadVisible = item.countUnread > 0,
            )
        }
    )

    // Visible while networkAvailable is true, and every exit sets it back to false. No and dismiss
    // also log a negative DELETE_MESSAGE overlay click. Yes hides the dialog and then calls
    // deleteBrireLia without logging.
    TitleAndTwoButtonsDialog(
        dialogVisibility = isNetworkAvailable,
        title = R.string.chat_inbox_remove_from_list_title,
        secondButtonText = R.string.yes,
        firstButtonText = R.string.no,
        secondButtonClick = {
            viewModel.networkAvailable.value = false
            viewModel.deleteBrireLia()
        },
        firstButtonClick = {
            viewModel.analyticsEngine.logOverlayClick(OverlayRef.DELETE_MESSAGE, positive = false)
            viewModel.networkAvailable.value = false
        },
        onDismiss = {
            viewModel.analyticsEngine.logOverlayClick(OverlayRef.DELETE_MESSAGE, positive = false)

            viewModel.networkAvailable.value = false
        }
    )
}

/**
 * Stateless: every piece of data and every action arrives as a parameter, so it can be composed
 * with fixed values.
 */
@Composable
fun BrireLiaScreen(
    items: List<BrireLia>,
    onItemClick: (BrireLia) -> Unit,
    onDeleteClick: (BrireLia, Int) -> Unit,
    onEmptyClick: () -> Unit,
    loadMore: () -> Unit,
    isLastPage: () -> Boolean,
    toVisual: (BrireLia) -> BrireLiaItemVisual,
    isEmpty: Boolean,
    isLoading: Boolean
) {
    Column(
        modifier = Modifier.fillMaxSize(),
    ) {
        AppToolbar()

        screenTitle(
            title = stringResource(R.string.messages)
        )

        // While loading, the indicator replaces both the list and the empty view, but the toolbar
        // and title stay on screen.
        if (isLoading) {
            LoadingIndicator(
                modifier = Modifier.fillMaxSize(),
                visible = true
            )
        } else {

            if (isEmpty.not()) {
                // The Box layers the banner over the bottom of the list, inset by the banner
                // paddings, instead of giving it space in the column.
                Box {
                    BrireLiaLazyColumn(
                        items = items,
                        onItemClick = onItemClick,
                        onItemDelete = onDeleteClick,
                        loadMore = loadMore,
                        isLastPage = isLastPage,
                        toVisual = toVisual
                    )

                    NotificationBanner(
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .padding(
                                start = Spacing.bannerHorizontalPadding,
                                end = Spacing.bannerHorizontalPadding,
                                bottom = Spacing.bannerBottomPadding
                            )
                    )
                }
            } else {
                // onEmptyClick asks the view model to navigate to the EmptyInbox destination.
                BrireLiaEmpty(
                    modifier = Modifier.fillMaxSize(),
                    true,
                    onEmptyButtonClick = onEmptyClick
                )
            }
        }
    }
}

@Composable
fun BrireLiaLazyColumn(
    items: List<BrireLia>,
    onItemClick: (BrireLia) -> Unit,
    onItemDelete: (BrireLia, Int) -> Unit,
    loadMore: () -> Unit,
    isLastPage: () -> Boolean,
    toVisual: (BrireLia) -> BrireLiaItemVisual,
) {
    // Remembered across recompositions so scroll position survives updates to the item list.
    val lazyListState = rememberLazyListState()

    // itemKey maps an index to that item's id, so ids must be unique for keys to stay stable as
    // pages are appended. toVisual runs for each row as it composes. The content lambda hands the
    // list state it receives to the pagination listener.
    SwipeToDeleteLazyColumn(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(Spacing.listItemSpacing),
        contentPadding = PaddingValues(
            Spacing.screenPadding,
            Spacing.listTopPadding,
            Spacing.screenPadding,
            Spacing.screenPadding
        ),
        state = lazyListState,
        items = items,
        itemKey = { index -> items[index].id },
        content = { listState ->
            BrireLiaPaginationScrollListener(
                listState,
                loadMore,
                isLastPage,
            )
        },
        onItemClick = onItemClick,
        onItemDelete = onItemDelete,
        deleteContent = { onDelete ->
            BrireLiaSwipeToDeleteDeleteContent(onClick = onDelete)
        }
    ) { item, onClick ->

        BrireLiaItem(
            visual = toVisual(item),
            onClick = onClick,
        )
    }
}

@Composable
fun BrireLiaPaginationScrollListener(
    state: LazyListState,
    loadMore: () -> Unit,
    isLastPage: () -> Boolean,
) {
    // The two positional numbers go straight to PaginationScrollComposeListener. loadMore is
    // called from there, and isLastPage is a function so its current answer is read when needed;
    // in the wrapper it comes from the repository paginator.
    PaginationScrollComposeListener(
        state = state,
        50,
        15,
        loadMore = loadMore,
        isLastPage = isLastPage
    )
}

@Composable
fun BrireLiaSwipeToDeleteDeleteContent(
    backgroundColor: Color = colorResource(R.color.red),
    contentColor: Color = colorResource(R.color.white),
    shape: Shape = RoundedCornerShape(topEnd = Corners.deleteButton, bottomEnd = Corners.deleteButton),
    onClick: () -> Unit
) {
    // The button has a fixed width of 136dp and fills the row's height. The default shape rounds
    // only the end corners, so the start edge stays square, and the content padding is applied on
    // the start side only.
    AppButton(
        modifier = Modifier.fillMaxHeight().width(136.dp),
        text = stringResource(id = R.string.delete),
        containerColor = backgroundColor,
        textColor = contentColor,
        shape = shape,
        contentPadding = PaddingValues(start = Spacing.screenPadding),
        elevation = ButtonDefaults.buttonElevation(Elevations.deleteButton),
        onClick = onClick
    )
}
