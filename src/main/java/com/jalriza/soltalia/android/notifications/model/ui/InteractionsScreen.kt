/*
 * Lays out the interactions screen as one full-size Box whose children stack in call order: the
 * list or empty state at the bottom, then the banner, the loading overlay, and the delete
 * confirmation on top, all driven by the caller's parameters.
 */
package com.jalriza.soltalia.android.notifications.model.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import banner.ListTracker as InAppBannerController
import soltalia.android.ui.compose.LoadingIndicator
import soltalia.android.ui.notificationBanner.model.NotificationBanner
import theme.Dimens

/**
 * Stateless screen shell. Shows [emptyContent] or [lazyContent] in a Box, stacked with an optional
 * banner driven by [bannerController] (pass `null` to skip it), a loading overlay and
 * [deleteConfirmationContent].
 */
@Composable
fun InteractionsScreen(
    isLoading: Boolean = false,
    isEmpty: Boolean = false,
    bannerController: InAppBannerController? = null,
    deleteConfirmationContent: @Composable () -> Unit,
    emptyContent: @Composable () -> Unit,
    lazyContent: @Composable () -> Unit
) {
    // TopStart applies only to children without their own alignment, so the content starts at the
    // top left while the banner overrides it.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // Only one of the two contents is composed, and isEmpty decides even while isLoading is
        // true.
        if (isEmpty) {
            emptyContent()
        } else {
            lazyContent()
        }
        // With no controller the banner is not composed at all.
        if (bannerController != null) {
            NotificationBanner(
                controller = bannerController,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(
                        start = Dimens.bannerHorizontalPadding,
                        end = Dimens.bannerHorizontalPadding,
                        bottom = Dimens.bannerBottomPadding
                    )
            )
        }
        // Always composed with visible passed through; as a later child it draws over the banner
        // when shown.
        LoadingIndicator(modifier = Modifier.fillMaxSize(), visible = isLoading)
        // Composed last, so whatever it places in the Box stacks above the loading overlay.
        deleteConfirmationContent()

    }

}
