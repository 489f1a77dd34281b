/*
 * Renders the blocked-members list. The wrapper collects three flows from the view model and
 * passes them as plain values to a stateless screen, which shows a loading indicator, a lazy list
 * or an empty view. Item taps become a navigation action sent through the view model to open that
 * member's profile. Unblock taps forward the member id to the view model, and back navigates up
 * through the supplied controller.
 */
package com.jalriza.soltalia.android.block.model.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.jalriza.soltalia.android.block.viewModel.BlockListViewModel
import com.talvilio.android.analytics.model.pageView.PageViewNames
import com.openrelationship.main.R
import soltalia.android.ui.compose.AppToolbar
import soltalia.android.ui.compose.LoadingIndicator
import soltalia.android.ui.compose.screenTitle
import soltalia.android.ui.navigation.NavigationAction
import org.koin.androidx.compose.koinViewModel
import theme.AppDimens

@Composable
fun BlockLazyColumn(
    modifier: Modifier = Modifier,
    blocks: List<BlockedMemberVisual>,
    onItemClick: (BlockedMemberVisual) -> Unit = {},
    onUnblockClick: (BlockedMemberVisual) -> Unit = {},
) {
    LazyColumn(
        modifier =
            modifier
                .fillMaxSize(),
        contentPadding = PaddingValues(AppDimens.screenPadding),
        verticalArrangement = Arrangement.spacedBy(AppDimens.screenPadding),
    ) {
        // Keying rows by memberId keeps each row's state and its animateItem placement animation
        // tied to the right member when one disappears after unblocking. Ids must be unique within
        // the list, or LazyColumn throws.
        items(
            items = blocks,
            key = { it.memberId },
        ) { blockVisual ->
            BlockItem(
                modifier = Modifier.animateItem(),
                visual = blockVisual,
                onItemClick = onItemClick,
                onUnblockClick = onUnblockClick,
            )
        }
    }
}

/**
 * isLoading defaults to true, so a caller that sets neither flag gets the spinner rather than the
 * list or the empty view.
 */
@Composable
fun BlockListScreen(
    modifier: Modifier = Modifier,
    blocks: List<BlockedMemberVisual>,
    onBackClick: () -> Unit = {},
    onItemClick: (BlockedMemberVisual) -> Unit = {},
    onUnblockClick: (BlockedMemberVisual) -> Unit = {},
    isEmpty: Boolean = false,
    isLoading: Boolean = true,
) {
    Column(
        modifier =
            modifier
                .fillMaxSize(),
    ) {
        AppToolbar(
            backResId = R.drawable.ic_arrow_back,
            onBackArrowClick = onBackClick,
        )
        screenTitle(title = stringResource(R.string.block_list_title))
        // Loading takes precedence, so the spinner shows even when isEmpty is also true. With both
        // flags false the list shows, and blocks itself is never checked, so an empty list with
        // isEmpty false renders no rows and no empty view.
        when {
            isLoading -> {
                LoadingIndicator()
            }

            !isEmpty -> {
                BlockLazyColumn(
                    blocks = blocks,
                    onItemClick = onItemClick,
                    onUnblockClick = onUnblockClick,
                )
            }

            else -> {
                BlockEmptyScreen()
            }
        }
    }
}

@Composable
fun BlockListScreenWrapper(
    model: BlockListViewModel = koinViewModel(),
    navController: NavController,
) {
    // collectAsStateWithLifecycle pauses collection while the lifecycle is below STARTED and
    // resumes it on return.
    val blockedMembers by model.blockedMembers.collectAsStateWithLifecycle()
    val emptyViewVisibility by model.emptyViewVisibility.collectAsStateWithLifecycle()
    val isLoading by model.isLoading.collectAsStateWithLifecycle()

    // The profile is opened by username with BLOCK_LIST as the page-view reference, and with
    // prev/next and chat entry both switched off.
    BlockListScreen(
        blocks = blockedMembers,
        onBackClick = { navController.navigateUp() },
        onItemClick =
            { block ->
                model.sendNavigationAction(
                    NavigationAction(
                        NavigationAction.Action.NavigateToMemberProfile(
                            username = block.username,
                            ref = PageViewNames.BLOCK_LIST,
                            showPrevNext = false,
                            openFromChat = false,
                        ),
                    ),
                )
            },
        onUnblockClick =
            { block ->
                model.unblockMember(block.memberId)
            },
        isEmpty = emptyViewVisibility,
        isLoading = isLoading,
    )
}
