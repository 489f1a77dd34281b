/*
 * Builds the matches tab, which holds two notification lists behind a two-button toggle. The
 * wrapper collects the view model's flows as Compose state, ties lifecycle events to the shared
 * screen tracker, and builds both list screens as lambdas for a stateless layout. The layout draws
 * the toggle with one badge per button and composes only the list that areNotificationsVisible
 * selects. Toggle clicks write the flag, the page-view name and analytics back into the view
 * model, and the new flag value then returns through the collected state. Delete requests on
 * either list store the row position in pageCounter and raise one shared dialog flag.
 */
package com.jalriza.soltalia.android.notifications.matches.model.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.jalriza.soltalia.android.notifications.matches.viewModel.MatchesTabViewModel
import com.jalriza.soltalia.android.notifications.model.ui.NotificationsDeleteConfirmationContent
import com.jalriza.soltalia.android.notifications.model.ui.NotificationsLazyContent
import com.jalriza.soltalia.android.notifications.model.ui.NotificationsScreen
import soltalia.android.ui.compose.NotificationsCount as Badges
import soltalia.android.ui.compose.profile.ToggleButtonGroup
import soltalia.android.ui.navigation.NavigationAction
import org.koin.androidx.compose.koinViewModel
import theme.AppDimens
import theme.AppShapes
import theme.AppStrokes
import theme.AppTypography

/**
 * Connects MatchesTabViewModel to MatchesTabScreen. By default the view model comes from Koin, so
 * callers pass one only to override it.
 */
@Composable
fun MatchesTabScreenWrapper(
    viewModel: MatchesTabViewModel = koinViewModel<MatchesTabViewModel>(),
) {
    // Each flow is collected with lifecycle awareness, so collection stops while the screen is
    // below STARTED and the last value is kept.
    val notifications by viewModel.matches.collectAsStateWithLifecycle()
    val receivedNotifications by viewModel.receivedMatches.collectAsStateWithLifecycle()
    val areNotificationsVisible by viewModel.areNotificationsVisible.collectAsStateWithLifecycle()
    val isLoadingNotifications by viewModel.isInitialLoadingMatches.collectAsStateWithLifecycle()
    val isLoadingReceivedNotifications by viewModel.isInitialLoadingReceivedMatches.collectAsStateWithLifecycle()
    val isEmptyNotifications by viewModel.notificationsEmptyVisibility.collectAsStateWithLifecycle()
    val isEmptyReceivedNotifications by viewModel.receivedNotificationsEmptyVisibility.collectAsStateWithLifecycle()
    // This Boolean doubles as the delete dialog's visibility. Both tabs read this same flag, but
    // only the visible tab is composed, so at most one dialog appears.
    val isDeleteConfirmationDialogVisible by viewModel.removeMatchNotificationData.collectAsStateWithLifecycle()
    // A pair of string resource IDs, resolved with stringResource in MatchesTabScreen. The first
    // labels toggle index 0 and the second labels index 1.
    val toggleButtonsText by viewModel.headerText.collectAsStateWithLifecycle()
    // The first count badges toggle button 0 and the second badges button 1.
    val newNotificationsCount by viewModel.newNotificationCount.collectAsStateWithLifecycle()

    // The latest lifecycle event is the effect's key, so each new event restarts the effect below.
    val lifecycleEvent = soltalia.android.ui.compose.rememberLifecycleEvent()

    // Only resume and pause act on the tracker. All other events fall through to Unit and do
    // nothing.
    LaunchedEffect(lifecycleEvent) {
        when (lifecycleEvent) {
            Lifecycle.Event.ON_RESUME -> {
                // Both tabs share this one banner controller, so resuming it covers whichever list
                // is visible.
                viewModel.screenTracker.onResume()
                // The shown list's impressions are tracked again on return.
                viewModel.loadNextPageIfNeeded()
            }
            // Pausing the same tracker that resume starts keeps it idle while the screen is off
            // screen.
            Lifecycle.Event.ON_PAUSE -> {
                viewModel.screenTracker.onPause()
            }
            else -> Unit
        }
    }

    // Each list screen is passed as a lambda, so only the chosen one is composed. On delete, the
    // row position goes into pageCounter and the dialog flag is set true. The list's delete action
    // is also stored in _deleteDialogPositiveAction. On confirm, the dialog closes and the tab's
    // delete runs on the stored pageCounter. For example, swiping row 3 stores 3, and confirming
    // deletes position 3. Dismiss passes true and confirm passes false to
    // dismissRemoveMatchDialog.
    MatchesTabScreen(
        areNotificationsVisible = areNotificationsVisible,
        notificationsScreen = {
            NotificationsScreen(
                isLoading = isLoadingNotifications,
                isEmpty = isEmptyNotifications,
                bannerController = viewModel.screenTracker,
                deleteConfirmationContent = {
                    NotificationsDeleteConfirmationContent(
                        isVisible = isDeleteConfirmationDialogVisible,
                        onDismiss = {
                            viewModel.dismissRemoveMatchDialog(true)
                        },
                        onConfirm = {
                            viewModel.dismissRemoveMatchDialog(false)
                            viewModel.deleteNotificationAtPosition(viewModel.pageCounter)
                        }
                    )
                },
                emptyContent = {
                    MatchNotificationsEmpty(
                        onEmptyButtonClick = {
                            viewModel.navigator.navigate(NavigationAction(NavigationAction.Action.NavigateToTaldeLia))
                        }
                    )
                },
                lazyContent = {
                    NotificationsLazyContent(
                        items = notifications,
                        onItemClick = { notification ->
                            viewModel.openNotificationProfile(notification)
                        },
                        onItemDelete = { _, position ->
                            viewModel.pageCounter = position
                            viewModel._deleteDialogPositiveAction = { pageCounter ->
                                viewModel.deleteNotificationAtPosition(pageCounter)
                            }
                            viewModel.removeMatchNotificationData.value = true
                        },
                        loadMore = viewModel::loadMoreNotifications,
                        // True once every page up to the total count has been loaded
                        isLastPage = {
                            val repository = viewModel.matchNotificationsRepository
                            val total = repository.totalCount
                            total > 0 && (repository.page - 1) >= total
                        },
                    )
                }
            )
        },
        interactionsScreen = {
            NotificationsScreen(
                isLoading = isLoadingReceivedNotifications,
                isEmpty = isEmptyReceivedNotifications,
                bannerController = viewModel.screenTracker,
                deleteConfirmationContent = {
                    NotificationsDeleteConfirmationContent(
                        isVisible = isDeleteConfirmationDialogVisible,
                        onDismiss = {
                            viewModel.dismissRemoveMatchDialog(true)
                        },
                        onConfirm = {
                            viewModel.dismissRemoveMatchDialog(false)
                            viewModel.deleteReceivedNotificationAtPosition(viewModel.pageCounter)
                        }
                    )
                },
                emptyContent = {
                    MatchInteractionsEmpty(
                        onEmptyButtonClick = {
                            viewModel.navigator.navigate(NavigationAction(NavigationAction.Action.NavigateToTaldeLia))
                        }
                    )
                },
                lazyContent = {
                    NotificationsLazyContent(
                        items = receivedNotifications,
                        onItemClick = { notification ->
                            viewModel.navigator.navigate(NavigationAction(NavigationAction.Action.NavigateToMemberProfile(
                                notification.username,
                                viewModel.pageViewName,
                                false,
                                false
                            )))
                        },
                        onItemDelete = { _, position ->
                            viewModel.pageCounter = position
                            viewModel._deleteDialogPositiveAction = { pageCounter ->
                                viewModel.deleteReceivedNotificationAtPosition(pageCounter)
                            }
                            viewModel.removeMatchNotificationData.value = true
                        },
                        loadMore = viewModel::loadMoreReceivedNotifications,
                        // True once every page up to the total count has been loaded
                        isLastPage = {
                            val repository = viewModel.receivedNotificationsRepository
                            val total = repository.totalCount
                            total > 0 && (repository.page - 1) >= total
                        },
                    )
                }
            )
        },
        toggleButtonsText = toggleButtonsText,
        onButtonClick = { index ->
            val areNotificationsVisible = index == 1
            viewModel._areNotificationsVisible.value = areNotificationsVisible
            viewModel.pageViewName = if (viewModel._areNotificationsVisible.value) {
                // Index 1 shows the notifications list and names the page MY_MATCHES_YES, and any
                // other index gives MY_MATCHES. The interactions list later passes this name to
                // NavigateToMemberProfile.
                com.talvilio.android.analytics.model.pageView.PageViewNames.MY_MATCHES_YES
            } else {
                com.talvilio.android.analytics.model.pageView.PageViewNames.MY_MATCHES
            }
            when (index) {
                // Both branches log the same two page names in opposite order. The second name
                // always equals the pageViewName just set. Any index other than 0 or 1 logs
                // nothing but still reaches loadNextPageIfNeeded.
                0 -> {
                    viewModel.analyticsEngine.logPageView(
                        com.talvilio.android.analytics.model.pageView.PageViewNames.MY_MATCHES_YES,
                        com.talvilio.android.analytics.model.pageView.PageViewNames.MY_MATCHES
                    )
                }
                // Index 1 mirrors index 0: MY_MATCHES comes first and MY_MATCHES_YES second.
                1 -> {
                    viewModel.analyticsEngine.logPageView(
                        com.talvilio.android.analytics.model.pageView.PageViewNames.MY_MATCHES,
                        com.talvilio.android.analytics.model.pageView.PageViewNames.MY_MATCHES_YES
                    )
                }
            }
            viewModel.loadNextPageIfNeeded()
        },
        newNotificationsCount = newNotificationsCount
    )
}

/**
 * A stateless layout with no view model access. Every value comes in as a parameter and every
 * click goes out through onButtonClick, so it can be previewed with fixed values.
 */
@Composable
fun MatchesTabScreen(
    areNotificationsVisible: Boolean,
    notificationsScreen: @Composable () -> Unit,
    interactionsScreen: @Composable () -> Unit,
    toggleButtonsText: Pair<Int, Int>,
    onButtonClick: (Int) -> Unit,
    newNotificationsCount: Pair<Int, Int>,
) {
    // The toggle row sits at the top and fills the width. The selected list takes the remaining
    // space below it.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The Box stacks the two badges on top of the toggle buttons instead of placing them
        // beside it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = AppDimens.screenHorizontalPadding)
        ) {
            // The starting selection uses the same mapping as onButtonClick: true gives index 1.
            // This keeps the highlighted button in step with the list shown below. The first
            // resource ID labels button 0 and the second labels button 1.
            ToggleButtonGroup(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(36.dp),
                defaultSelectedIndex = if (areNotificationsVisible) 1 else 0,
                cornerRadius = AppShapes.toggleCornerRadius,
                borderSize = AppStrokes.toggleBorderWidth,
                buttonsTextStyle = AppTypography.toggleLabelStyle,
                buttonTexts = arrayOf(stringResource(toggleButtonsText.first), stringResource(toggleButtonsText.second)),
                buttonContentPadding = PaddingValues(AppDimens.toggleContentPadding),
                onButtonClick = onButtonClick
            )
            // Aligning to Center with end padding places this badge left of the middle, over the
            // first button. Its count is the first value of newNotificationsCount.
            Badges(
                count = newNotificationsCount.first,
                modifier = Modifier
                    .padding(end = AppDimens.badgeEndPadding)
                    .align(Alignment.Center)
            )
            // CenterEnd with horizontal padding places the second count just inside the right
            // edge, over the second button.
            Badges(
                count = newNotificationsCount.second,
                modifier = Modifier
                    .padding(horizontal = AppDimens.badgeHorizontalPadding)
                    .align(Alignment.CenterEnd)
            )
        }
        // Only one branch is composed at a time. Switching tabs drops the other screen's
        // composition and any state remembered inside it.
        Box(modifier = Modifier.fillMaxSize()) {
            if (areNotificationsVisible) {
                // Shown when the toggle's index 1 is selected.
                notificationsScreen()
            } else {
                // Shown when the flag is false, which includes the start state whenever the view
                // model begins with index 0.
                interactionsScreen()
            }
        }
    }
}
