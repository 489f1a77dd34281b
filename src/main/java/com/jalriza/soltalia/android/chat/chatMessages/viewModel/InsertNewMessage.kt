/*
 * Optionally stores a new message, then re-sorts the view model's messages into messagesState,
 * resets the navigation event and refreshes read status.
 */
package com.jalriza.soltalia.android.chat.chatMessages.viewModel

import soltalia.android.ui.chat.ChatMessage
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.insertNewMessage(
    viewModel: ChatViewModel,
    updateDb: Boolean,
    userId: Int,
    message: ChatMessage,
) {
    // When updateDb is false the repository is skipped, but the list is still re-sorted and state
    // is still updated.
    if (updateDb) {
        viewModel.chatRepository.updateDbForNewMessage(userId, message)
    }
    // newest message first
    viewModel.messagesState.value = viewModel.messages.sortedWith { oldMessage, newMessage ->
        compareValues(newMessage.originalTimestamp, oldMessage.originalTimestamp)
    }

    viewModel.sendNavigationAction(ChatViewModel.UiEventBase.None)
    viewModel.updateReadStatus()
}
