package com.jalriza.soltalia.android.notifications.model.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import interactions.MyInteractionVisual

/**
 * Wraps the list content in the swipe-to-delete container that notifications also use.
 */
val interactionsContentLambda: @Composable (() -> Unit) -> Unit = {
    NotificationsSwipeToDeleteDeleteContent(content = it)
}

/**
 * Renders each interaction row and passes the click callback straight through, so the visual that
 * was tapped is the one handed back.
 */
val interactionItemLambda: @Composable LazyItemScope.(MyInteractionVisual, (MyInteractionVisual) -> Unit) -> Unit =
    { visual, onClick ->
        InteractionItem(
            item = visual,
            onClick = onClick,
        )
    }

/**
 * Same body as interactionItemLambda. Kept as a separate value so app interactions can change
 * their row without touching the other list.
 */
val appInteractionItemLambda: @Composable LazyItemScope.(MyInteractionVisual, (MyInteractionVisual) -> Unit) -> Unit =
    { visual, onClick ->
        InteractionItem(
            item = visual,
            onClick = onClick,
        )
    }
