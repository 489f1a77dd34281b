/*
 * Shows the photo notifications tab by collecting four view-model flows as lifecycle-aware Compose
 * state and passing them to NotificationsScreen's list, empty and delete-confirmation slots.
 * Deleting takes two steps: the item callback stores the position in pendingCount and sets
 * loadMoreState true to open the dialog, and confirming deletes at that stored position. Resume
 * and pause switch bulkUpdateEnabled and configProvider tracking on and off.
 */
package com.jalriza.soltalia.android.notifications.photos.model.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.jalriza.soltalia.android.notifications.model.ui.NotificationsDeleteConfirmationContent
import com.jalriza.soltalia.android.notifications.model.ui.NotificationsLazyContent
import com.jalriza.soltalia.android.notifications.model.ui.NotificationsScreen
import com.jalriza.soltalia.android.notifications.photos.viewModel.PhotoNotificationsViewModel
import soltalia.android.ui.compose.rememberLifecycleEvent as currentLifecycleEvent
import soltalia.android.ui.navigation.NavigationAction
import org.koin.androidx.compose.koinViewModel

@Composable
fun PhotoNotificationsTabScreenWrapper(viewModel: PhotoNotificationsViewModel = koinViewModel()) {
	val isLoading by viewModel.loadingFlow.collectAsStateWithLifecycle()
	val isEmpty by viewModel.emptyVisibility.collectAsStateWithLifecycle()
	val notifications by viewModel.uiItems.collectAsStateWithLifecycle()
	// loadMoreState is the delete dialog's visibility here: item delete sets it true and dismiss
	// sets it false.
	val alertDialogVisibility by viewModel.loadMoreState.collectAsStateWithLifecycle()

	// Follow the lifecycle to track whether the photos tab is currently shown
	val lifecycleEvent = currentLifecycleEvent()
	// Keyed on the event, so the block reruns for each new lifecycle event; notifications.size is
	// read when the resume event arrives.
	LaunchedEffect(lifecycleEvent) {
		when (lifecycleEvent) {
			Lifecycle.Event.ON_RESUME -> {
				viewModel.bulkUpdateEnabled.value = true
				viewModel.configProvider.track(notifications.size, 2)
			}

			Lifecycle.Event.ON_PAUSE -> {
				viewModel.configProvider.clear()
				viewModel.bulkUpdateEnabled.value = false
			}

			else -> {}
		}
	}

	// isLastPage is false while totalCount is 0 or less; with totalCount 3 it becomes true once
	// page reaches 4, since 4 - 1 >= 3.
	NotificationsScreen(
		isLoading = isLoading,
		isEmpty = isEmpty,
		lazyContent = {
			NotificationsLazyContent(
				notifications,
				onItemClick = { viewModel.updateNotification(it) },
				loadMore = {
					viewModel.loadMorePhotosNotifications()
				},
				onItemDelete = { _, position ->
					viewModel.pendingCount = position
					viewModel.loadMoreState.value = true
				},
				isLastPage = {
					val totalRecords = viewModel.repository.totalCount
					if (totalRecords > 0) viewModel.repository.page - 1 >= totalRecords
					else false
				},
			)
		},
		emptyContent = {
			PhotoNotificationsEmpty {
				// The empty-state action opens the photos screen with isPrivate set to true.
				viewModel.navigator.navigate(
					NavigationAction(
						NavigationAction.Action.NavigateToPhotos(isPrivate = true)
					)
				)
			}
		},
		deleteConfirmationContent = {
			NotificationsDeleteConfirmationContent(
				isVisible = alertDialogVisibility,
				onDismiss = {
					viewModel.loadMoreState.value = false
				},
				onConfirm = {
					viewModel.deleteNotificationAtPosition(viewModel.pendingCount)
				}
			)
		}
	)
}
