package com.jalriza.soltalia.android.chat.chatMessages.viewModel

import soltalia.android.ui.chat.ChatMessage
import kotlinx.coroutines.flow.FlowCollector

/**
 * Drops messages whose receiver is not the current chat member.
 */
class ChatViewModelSendMessagesFilterCollector(
    private val downstream: FlowCollector<ChatMessage>,
    private val viewModel: ChatViewModel
) : FlowCollector<ChatMessage> {
    // Passes on only messages addressed to the current chat member.
    override suspend fun emit(value: ChatMessage) {
        // The chat member is read per message, so switching member changes filtering without
        // resubscribing.
        if (value.receiver == viewModel.chatMember.value.userId) downstream.emit(value)
    }
}
