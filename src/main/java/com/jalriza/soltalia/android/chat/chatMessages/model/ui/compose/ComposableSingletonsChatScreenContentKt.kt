/*
 * Groups the chat screen's fixed pieces of content, such as icons, hint text and the placeholder
 * item, as properties of one object. Each property points at a top-level lambda, so every use
 * shares the same instance.
 */
package com.jalriza.soltalia.android.chat.chatMessages.model.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.jalriza.soltalia.android.chat.chatMessages.model.ui.ChatMessageVisual

object ComposableSingletonsChatScreenContentKt {
    val threeDotsIcon: @Composable () -> Unit = ThreeDotsIconLambda
    /**
     * Draws nothing: both the message and its click callback are ignored.
     */
    val emptyItemContent: @Composable LazyItemScope.(ChatMessageVisual, (ChatMessageVisual) -> Unit) -> Unit =
        LazyColumnLambda
    val photoPlaceholderItem: @Composable LazyItemScope.(Int) -> Unit = PhotoPlaceholderLambda
    val photoMessageIcon: @Composable () -> Unit = PhotoMessageIconLambda
    val sendIcon: @Composable RowScope.() -> Unit = SendIconLambda
    val messageHint: @Composable () -> Unit = HintTextLambda
}
