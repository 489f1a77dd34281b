package com.jalriza.soltalia.android.notifications.model.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * The list content goes inside the swipe-to-delete container so rows can be swiped away.
 */
val notificationsContentLambda: @Composable (() -> Unit) -> Unit = {
    NotificationsSwipeToDeleteDeleteContent(content = it)
}

/**
 * Each row passes its own visual back through onClick, so the handler knows which notification was
 * tapped.
 */
val notificationItemLambda: @Composable LazyItemScope.(NotificationItemVisual, (NotificationItemVisual) -> Unit) -> Unit =
    { visual, onClick ->
        NotificationItem(
            notification = visual,
            onClick = onClick,
        )
    }
