/*
 * Fills a lazy-list item by passing a placeholder-typed message to ChatMessageSend.
 */
package com.jalriza.soltalia.android.chat.chatMessages.model.ui.compose

import com.jalriza.soltalia.android.chat.chatMessages.model.ui.compose.ChatMessageSend as ChatMessage
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.jalriza.soltalia.android.chat.chatMessages.model.ui.ChatMessageVisual
import soltalia.android.ui.chat.ChatMessageType

/**
 * The item index is ignored, and clicks go to a handler that does nothing.
 */
internal val PhotoPlaceholderLambda: @Composable LazyItemScope.(Int) -> Unit = { _ ->
    ChatMessage(
        ChatMessageVisual(type = ChatMessageType.PHOTO_PLACEHOLDER),
        ItemClickLambda
    )
}
