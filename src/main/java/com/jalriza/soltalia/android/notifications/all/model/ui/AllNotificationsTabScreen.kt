/*
 * Connects the all-notifications view model to the shared notifications screen. View-model flows
 * are collected as Compose state, and the screen chooses loading, empty or list content from them.
 * Item clicks, delete requests and paging requests are routed back to the view model.
 * collectAsStateWithLifecycle stops collecting while the screen is below the started state.
 */
package com.jalriza.soltalia.android.notifications.all.model.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.jalriza.soltalia.android.notifications.all.viewModel.AllNotificationsViewModel
import com.jalriza.soltalia.android.notifications.model.ui.NotificationsDeleteConfirmationContent
import com.jalriza.soltalia.android.notifications.model.ui.NotificationsLazyContent
import com.jalriza.soltalia.android.notifications.model.ui.NotificationsScreen
import soltalia.android.ui.compose.rememberLifecycleEvent
import org.koin.androidx.compose.koinViewModel

@Composable
fun AllNotificationsTabScreenWrapper(
    viewModel: AllNotificationsViewModel = koinViewModel()
) {
    val isLoading by viewModel.isLoading.collectAsStateWithLifecycle()
    val emptyState by viewModel.emptyVisibility.collectAsStateWithLifecycle()
    val notifications by viewModel.uiNotifications.collectAsStateWithLifecycle()
    // refreshingState also serves as the delete dialog's visibility. onItemDelete stores the
    // position in counter and sets the flag true. Confirming deletes the item at counter, and
    // dismissing only sets the flag false, so counter must still hold the last requested position
    // when the user confirms.
    val alertDialogVisibility by viewModel.refreshingState.collectAsStateWithLifecycle()

    // Pagination tracking is attached only while the screen is resumed
    val lifecycleEvent = rememberLifecycleEvent()
    // This effect is keyed only on the lifecycle event, so it reruns on each resume or pause but
    // not when the list changes. The size passed on resume is the list size at that moment.
    LaunchedEffect(lifecycleEvent) {
        when (lifecycleEvent) {
            Lifecycle.Event.ON_RESUME -> {
                viewModel.paginationTracker.track(notifications.size, 0)
            }
            Lifecycle.Event.ON_PAUSE -> viewModel.paginationTracker.clear()
            else -> Unit
        }
    }

    // isLastPage becomes true only once a total is known. With totalCount 0 it stays false, so
    // more items can still be requested. With totalCount 40 and shouldPaginate false, it becomes
    // true.
    NotificationsScreen(
        isLoading = isLoading,
        isEmpty = emptyState,
        deleteConfirmationContent = {
            NotificationsDeleteConfirmationContent(
                isVisible = alertDialogVisibility,
                onDismiss = { viewModel.refreshingState.value = false },
                onConfirm = { viewModel.deleteNotificationAtPosition(viewModel.counter) }
            )
        },
        emptyContent = {
            AllNotificationsEmpty()
        },
        lazyContent = {
            NotificationsLazyContent(
                items = notifications,
                onItemClick = { notification ->
                    viewModel.updateNotification(notification)
                },
                onItemDelete = { _, position ->
                    viewModel.counter = position
                    viewModel.refreshingState.value = true
                },
                loadMore = {
                    viewModel.loadMoreNotifications()
                },
                isLastPage = {
                    viewModel.repository.totalCount > 0 && !viewModel.repository.shouldPaginate()
                }
            )
        }
    )
}
