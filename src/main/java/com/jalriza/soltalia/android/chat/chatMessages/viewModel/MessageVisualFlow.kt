/*
 * Maps each message list from the wrapped flow to a list of visual items, built by the view
 * model's factory from each message, the current chat member and its neighbour.
 */
package com.jalriza.soltalia.android.chat.chatMessages.viewModel

import com.jalriza.soltalia.android.chat.chatMessages.model.ui.ChatMessageVisual
import soltalia.android.ui.chat.ChatMessage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MessageVisualFlow(
    private val messageFlow: Flow<List<ChatMessage>>,
    private val viewModel: ChatViewModel,
) : Flow<List<ChatMessageVisual>> {
    override suspend fun collect(collector: FlowCollector<List<ChatMessageVisual>>) {
        messageFlow.collect { hMessages ->
            val visuals = hMessages.mapIndexed { index, hm ->
                val topMsg = if (index + 1 < hMessages.size) hMessages[index + 1] else null
                // The message at the next index is passed as the neighbour. In a 3-item list,
                // index 2 gets null because 3 is not below the size.
                viewModel.messageVisualFactory.from(hm, viewModel.chatMember.value, topMsg)
            }
            collector.emit(visuals)
        }
    }
}
