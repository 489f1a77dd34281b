/*
 * Passes on only those messages from the wrapped flow whose sender is the view model's current
 * chat member.
 */
package com.jalriza.soltalia.android.chat.chatMessages.viewModel

import soltalia.android.ui.chat.ChatMessage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * message flow of messages from currently active chat member.
 */
internal class ChatPartnerMessageFlow(
    private val messageFlow: Flow<ChatMessage>,
    private val viewModel: ChatViewModel,
) : Flow<ChatMessage> {
    override suspend fun collect(collector: FlowCollector<ChatMessage>) {
        // The member id is read again for each message, so a change of chat member applies without
        // restarting collection.
        messageFlow.collect { hMessage ->
            if (hMessage.sender == viewModel.chatMember.value.userId) {
                collector.emit(hMessage)
            }
        }
    }
}
