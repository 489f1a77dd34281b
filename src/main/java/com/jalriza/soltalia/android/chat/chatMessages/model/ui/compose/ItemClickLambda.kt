package com.jalriza.soltalia.android.chat.chatMessages.model.ui.compose

import com.jalriza.soltalia.android.chat.chatMessages.model.ui.ChatMessageVisual

// Click handler that ignores the clicked message.
internal object ItemClickLambda : Function1<ChatMessageVisual, Unit> {
    /**
     * Does nothing, so clicks on items using this handler have no effect.
     */
    override fun invoke(message: ChatMessageVisual) {
    }
}
