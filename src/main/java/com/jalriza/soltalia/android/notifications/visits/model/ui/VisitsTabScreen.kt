/*
 * Shows a two-tab screen that switches between a notifications list and an interactions list,
 * using a toggle button group with a new-count badge on top. VisitsTabScreenWrapper collects the
 * view model's state flows, builds both tab bodies from them and passes them to VisitsTabScreen,
 * which only lays them out. User actions go back as direct writes to view model state (the
 * visible-tab flag, the dialog flag, the index to delete) or as calls to its load, delete and
 * navigation methods. Deleting a notification takes two steps: a swipe stores the row index and
 * opens the dialog, and the dialog's confirm handler later reads that stored index.
 */
package com.jalriza.soltalia.android.notifications.visits.model.ui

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
import com.jalriza.soltalia.android.notifications.model.ui.DeleteNotificationDialog
import com.jalriza.soltalia.android.notifications.model.ui.InteractionsLazyContent
import com.jalriza.soltalia.android.notifications.model.ui.InteractionsScreen
import com.jalriza.soltalia.android.notifications.model.ui.NotificationsLazyContent
import com.jalriza.soltalia.android.notifications.model.ui.NotificationsScreen
import com.jalriza.soltalia.android.notifications.visits.viewModel.VisitsTabViewModel
import com.talvilio.android.analytics.model.pageView.PageViewNames
import com.talvilio.android.analytics.model.popupclick.OverlayRef
import soltalia.android.ui.compose.NotificationsCount
import soltalia.android.ui.compose.profile.ToggleButtonGroup
import soltalia.android.ui.compose.rememberLifecycleEvent
import soltalia.android.ui.navigation.NavigationAction
import interactions.MyInteractionVisual
import org.koin.androidx.compose.koinViewModel
import theme.Borders
import theme.Corners
import theme.Spacing
import theme.TextStyles

/**
 * Holds no state of its own: the caller decides which tab shows and passes both tab bodies as
 * slots.
 */
@Composable
fun VisitsTabScreen(
    areNotificationsVisible: Boolean,
    notificationsScreen: @Composable () -> Unit,
    interactionsScreen: @Composable () -> Unit,
    toggleButtonsText: Pair<Int, Int>,
    onButtonClick: (Int) -> Unit,
    newNotificationsCount: Int
) {
    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Spacing.screenHorizontal)
        ) {
            // The selected index is 1 when notifications are visible and 0 otherwise, which
            // matches the wrapper's click handler treating index 1 as notifications. The pair
            // holds two string resource ids, the first for button 0.
            ToggleButtonGroup(
                cornerRadius = Corners.toggleButtons,
                borderSize = Borders.toggleButtons,
                buttonsTextStyle = TextStyles.toggleButtons,
                buttonTexts = arrayOf(stringResource(toggleButtonsText.first), stringResource(toggleButtonsText.second)),
                defaultSelectedIndex = if (areNotificationsVisible) 1 else 0,
                onButtonClick = onButtonClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(36.dp),
                buttonContentPadding = PaddingValues(Spacing.toggleButtonContent),
            )

            // The badge sits in the same Box as the toggle group and is aligned to its end, so it
            // draws over the right side of the buttons.
            NotificationsCount(
                count = newNotificationsCount,
                modifier = Modifier
                    .padding(horizontal = Spacing.badgeHorizontal)
                    .align(Alignment.CenterEnd)
            )
        }

        Box(
            modifier = Modifier
                .fillMaxSize()
        ) {
            // Only the chosen slot is composed, so anything remembered inside the other tab is
            // discarded each time the tab switches.
            if (areNotificationsVisible) {
                notificationsScreen()
            } else {
                interactionsScreen()
            }
        }
    }
}

/**
 * On the interactions tab, tapping a row navigates to the member profile with the row's name and
 * the current analyticsPageView. Its loadMore calls scrollToNextItemIfNeeded, not a load method,
 * and swipe-to-delete is turned off there.
 */
@Composable
fun VisitsTabScreenWrapper(
    viewModel: VisitsTabViewModel = koinViewModel()
) {
    // collectAsStateWithLifecycle stops collecting below STARTED by default, so these values stop
    // updating while the screen is in the background.
    val notifications by viewModel.notificationsUiState.collectAsStateWithLifecycle()
    val interactions by viewModel.interactionsUiState.collectAsStateWithLifecycle()
    val areNotificationsVisible by viewModel.areNotificationsVisible.collectAsStateWithLifecycle()
    val isLoadingNotifications by viewModel.isLoadingNotifications.collectAsStateWithLifecycle()
    val isLoadingInteractions by viewModel.isLoadingInteractions.collectAsStateWithLifecycle()
    val isEmptyNotifications by viewModel.isNotificationsEmpty.collectAsStateWithLifecycle()
    val isEmptyInteractions by viewModel.isInteractionsEmpty.collectAsStateWithLifecycle()
    // isExpanded controls whether the delete dialog is shown. The handlers below write it directly
    // instead of calling a view model method.
    val isDeleteConfirmationDialogVisible by viewModel.isExpanded.collectAsStateWithLifecycle()
    val toggleButtonsText by viewModel.toggleButtonsText.collectAsStateWithLifecycle()
    val newNotificationsCount by viewModel.newNotificationsCount.collectAsStateWithLifecycle()

    // The LaunchedEffect below is keyed on this event, so it restarts and runs its when block once
    // for each new lifecycle event.
    val lifecycleEvent = rememberLifecycleEvent()

    // Start or stop the expiring manager as the screen resumes or pauses
    LaunchedEffect(lifecycleEvent) {
        when (lifecycleEvent) {
            // Notifications are reloaded on every resume, so coming back to the screen refreshes
            // the list. Pause only stops the manager and reloads nothing.
            Lifecycle.Event.ON_RESUME -> {
                viewModel.expiringManager.onResume()
                viewModel.loadNotifications()
            }
            Lifecycle.Event.ON_PAUSE -> {
                viewModel.expiringManager.onPause()
            }
            else -> {}
        }
    }

    // Both tabs share viewModel.expiringManager as bannerController. In the dialog, collapse hides
    // it and deletes notificationIndexToDelete, while expand hides it and logs a negative
    // REMOVE_VISIT overlay click without deleting. Both isLastPage checks require totalPages > 0
    // and page - 1 >= totalPages. For example, with totalPages 3, page 4 gives 3 >= 3 and so
    // counts as last, page 3 does not, and totalPages 0 never counts as last.
    VisitsTabScreen(
        notificationsScreen = {
            NotificationsScreen(
                isLoading = isLoadingNotifications,
                isEmpty = isEmptyNotifications,
                bannerController = viewModel.expiringManager,
                deleteConfirmationContent = {
                    DeleteNotificationDialog(
                        isExpanded = isDeleteConfirmationDialogVisible,
                        expand = {
                            viewModel.analyticsEngine.logOverlayClick(ref = OverlayRef.REMOVE_VISIT, positive = false)
                            viewModel.isExpanded.value = false
                        },
                        collapse = {
                            viewModel.isExpanded.value = false
                            viewModel.deleteNotification(viewModel.notificationIndexToDelete)
                        }
                    )
                },
                emptyContent = {},
                lazyContent = {
                    NotificationsLazyContent(
                        items = notifications,
                        onItemClick = { viewModel.executeAction(it) },
                        onItemDelete = { _, index ->
                            viewModel.notificationIndexToDelete = index
                            viewModel.isExpanded.value = true
                        },
                        loadMore = {
                            viewModel.loadMoreNotifications()
                        },
                        isLastPage = {
                            val repository = viewModel.notificationsRepository
                            repository.totalPages > 0 && repository.page - 1 >= repository.totalPages
                        }
                    )
                }
            )
        },
        interactionsScreen = {
            InteractionsScreen(
                isLoading = isLoadingInteractions,
                isEmpty = isEmptyInteractions,
                bannerController = viewModel.expiringManager,
                lazyContent = {
                    InteractionsLazyContent(
                        swipeToDelete = false,
                        items = interactions,
                        onItemClick = { interaction: MyInteractionVisual ->
                            val action = NavigationAction(
                                NavigationAction.Action.NavigateToMemberProfile(
                                    interaction.name,
                                    viewModel.analyticsPageView,
                                    false,
                                    false
                                )
                            )
                            viewModel.navigationManager.navigate(action)
                        },
                        onItemDelete = { interaction: MyInteractionVisual, courtesy: Int ->

                        },
                        loadMore = {
                            viewModel.scrollToNextItemIfNeeded()
                        },
                        isLastPage = {
                            val repository = viewModel.interactionsRepository
                            repository.totalPages > 0 && repository.page - 1 >= repository.totalPages
                        }
                    )
                },
                emptyContent = {},
                deleteConfirmationContent = {}
            )
        },
        toggleButtonsText = toggleButtonsText,
        newNotificationsCount = newNotificationsCount,
        areNotificationsVisible = areNotificationsVisible,
        onButtonClick = { index ->
            viewModel.mutableAreNotificationsVisible.value = index == 1
            viewModel.analyticsPageView = if (viewModel.mutableAreNotificationsVisible.value) PageViewNames.WHO_VISITED_ME else PageViewNames.WHO_I_VISITS

            val isGoingToNotifications = index == 0
            val isGoingToInteractions = index == 1

            when {
                // Before this branch, index 1 sets notifications visible and sets
                // analyticsPageView to WHO_VISITED_ME, and any other index sets WHO_I_VISITS. For
                // index 0 this branch logs ref WHO_VISITED_ME with goto WHO_I_VISITS.
                isGoingToNotifications -> {
                    viewModel.analyticsEngine.logPageView(
                        ref = PageViewNames.WHO_VISITED_ME,
                        goto = PageViewNames.WHO_I_VISITS
                    )
                }
                // For index 1 the page view is logged with ref WHO_I_VISITS and goto
                // WHO_VISITED_ME. An index other than 0 or 1 logs nothing but still clears the
                // visible flag. After logging, the handler reloads notifications whichever index
                // was tapped.
                isGoingToInteractions -> {
                    viewModel.analyticsEngine.logPageView(
                        ref = PageViewNames.WHO_I_VISITS,
                        goto = PageViewNames.WHO_VISITED_ME
                    )
                }
            }

            viewModel.loadNotifications()
        },
    )
}
