/*
 * Shows the matches list screen in two layers: a stateless composable that stacks a toolbar, a
 * title and the shared interactions body, and a wrapper that feeds it from MyMatchesViewModel.
 * Deleting takes two steps: the item delete callback stores the position in viewModel.page and
 * sets busy to true, and confirming then deletes at that stored position. Leaving the screen goes
 * through NavController for the back arrow and through viewModel.preferences.navigate with a
 * NavigationAction for the empty-state button and item taps.
 */
package com.jalriza.soltalia.android.notifications.matches.model.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.jalriza.soltalia.android.notifications.matches.viewModel.MyMatchesViewModel
import com.jalriza.soltalia.android.notifications.model.ui.InteractionsLazyContent
import com.jalriza.soltalia.android.notifications.model.ui.InteractionsScreen
import com.jalriza.soltalia.android.notifications.model.ui.NotificationsDeleteConfirmationContent
import com.talvilio.android.analytics.model.pageView.PageViewNames
import soltalia.android.ui.compose.AppToolbar
import soltalia.android.ui.compose.screenTitle
import soltalia.android.ui.navigation.NavigationAction
import com.openrelationship.main.R
import com.jalriza.soltalia.android.notifications.matches.model.ui.MatchInteractionsEmpty

/**
 * Takes all state as parameters and holds none itself; isLoading and isEmpty default to false.
 */
@Composable
fun MyMatchesScreen(
    isLoading: Boolean = false,
    isEmpty: Boolean = false,
    onBackClick: () -> Unit,
    deleteConfirmationContent: @Composable () -> Unit,
    emptyContent: @Composable () -> Unit,
    lazyContent: @Composable () -> Unit,
) {
    // The column fills the screen and places toolbar, title and body from top to bottom.
    Column(modifier = Modifier.fillMaxSize()) {
        AppToolbar(backResId = R.drawable.ic_arrow_back, onBackArrowClick = onBackClick)
        screenTitle(stringResource(R.string.notifications_tab_matches))
        // The three slots are passed on unchanged, and InteractionsScreen picks which of them to
        // show from isLoading and isEmpty.
        InteractionsScreen(
            isLoading = isLoading,
            isEmpty = isEmpty,
            deleteConfirmationContent = deleteConfirmationContent,
            emptyContent = emptyContent,
            lazyContent = lazyContent,
        )
    }
}

/**
 * The view model comes from Koin unless a caller passes one in.
 */
@Composable
fun MyMatchesScreenWrapper(
    viewModel: MyMatchesViewModel = org.koin.androidx.compose.koinViewModel(),
    navController: NavController
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED. Reading
    // .value inside the slot lambdas means a change recomposes those lambdas.
    val loadingFlag = viewModel.loadingFlow.collectAsStateWithLifecycle()
    val emptyFlag = viewModel.emptyVisibility.collectAsStateWithLifecycle()
    val items = viewModel.matches.collectAsStateWithLifecycle()
    // busy controls whether the dialog shows and is also written here: set to true on item delete
    // and reset to false on dismiss.
    val alertDialogVisibility = viewModel.busy.collectAsStateWithLifecycle()

    // isLastPage compares repository.page - 1 with totalCount. With totalCount 3, page 4 gives 3
    // >= 3, so it returns true, and page 3 gives 2 >= 3, so it returns false. A totalCount of 0
    // always gives false.
    MyMatchesScreen(
        isLoading = loadingFlag.value,
        isEmpty = emptyFlag.value,
        onBackClick = { navController.popBackStack() },
        deleteConfirmationContent = {
            NotificationsDeleteConfirmationContent(
                isVisible = alertDialogVisibility.value,
                onDismiss = { viewModel.busy.value = false },
                onConfirm = { viewModel.deleteMatchAtPosition(viewModel.page) },
            )
        },
        emptyContent = {
            MatchInteractionsEmpty(
                onEmptyButtonClick = {
                    viewModel.sendNavigationAction(MyMatchesViewModel.Event.Idle)
                    val action = NavigationAction(
                        action = NavigationAction.Action.NavigateToTaldeLia
                    )
                    viewModel.preferences.navigate(action)
                }
            )
        },
        lazyContent = {
            InteractionsLazyContent(
                items = items.value,
                onItemClick = { interaction ->
                    val username = interaction.name
                    val action = NavigationAction(
                        action = NavigationAction.Action.NavigateToMemberProfile(
                            username = username,
                            ref = PageViewNames.MY_MATCHES
                        )
                    )
                    viewModel.preferences.navigate(action)
                },
                onItemDelete = { _, position ->
                    viewModel.page = position
                    viewModel.busy.value = true
                },
                loadMore = { viewModel.loadMoreMatches() },
                isLastPage = {
                    // True once every known page has been loaded
                    val repository = viewModel.repository
                    val totalPages = repository.totalCount
                    totalPages > 0 && repository.page - 1 >= totalPages
                }
            )
        }
    )
}
