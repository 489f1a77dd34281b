/*
 * Wraps an upstream message flow so each collection forwards only messages whose receiver is the
 * view model's current chat member.
 */
package com.jalriza.soltalia.android.chat.chatMessages.viewModel

import soltalia.android.ui.chat.ChatMessage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChatViewModelSendMessagesFilter(
    private val upstream: Flow<ChatMessage>,
    private val viewModel: ChatViewModel
) : Flow<ChatMessage> {
    override suspend fun collect(collector: FlowCollector<ChatMessage>) {
        // The member id is read again for each emitted message.
        upstream.collect(ChatViewModelSendMessagesFilterCollector(
            collector,
            viewModel
        ))
    }
}
