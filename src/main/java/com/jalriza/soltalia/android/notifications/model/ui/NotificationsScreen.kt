/*
 * Stacks the notifications screen layers in one full-size Box: the list or empty state, an
 * optional bottom banner, a loading overlay and the delete confirmation, drawn in that order so
 * each later layer sits above the earlier ones.
 */
package com.jalriza.soltalia.android.notifications.model.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import soltalia.android.ui.compose.LoadingIndicator
import soltalia.android.ui.notificationBanner.model.NotificationBanner

import theme.AppDimens

import banner.ListTracker

/**
 * Container for notifications screen
 */
@Composable
fun NotificationsScreen(
    isLoading: Boolean = false,
    isEmpty: Boolean = false,
    bannerController: ListTracker? = null,
    deleteConfirmationContent: @Composable () -> Unit,
    emptyContent: @Composable () -> Unit,
    lazyContent: @Composable () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
    ) {
        // Only one of the two bodies is composed; isEmpty wins even while loading.
        if (isEmpty) emptyContent() else lazyContent()

        bannerController?.let {
            NotificationBanner(
                controller = it,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(start = AppDimens.x3, end = AppDimens.x3, bottom = AppDimens.x4)
            )
        }

        LoadingIndicator(
            modifier = Modifier.fillMaxSize(),
            visible = isLoading
        )

        // Composed last, so a visible confirmation covers the loading indicator and the banner.
        deleteConfirmationContent()
    }
}
