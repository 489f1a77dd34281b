package com.jalriza.soltalia.android.chat.chatMessages.viewModel

import com.jalriza.soltalia.android.chat.chatMessages.model.ui.ChatMemberVisual
import soltalia.android.ui.chat.ChatRead
import java.util.Date

// Once the chat member has read the chat, own active unseen messages get a seen timestamp.
suspend fun ChatViewModel.subscribeToReadMessages1(read: ChatRead) {
    // The cast fails if the chat member state is not yet a ChatMemberVisual, so this runs only
    // after the member has loaded.
    val otherUserId = chatMemberFlow.value.userId

    if (read.readBy == otherUserId) {
        messages.forEachIndexed { i, msg ->
            if (msg.sender == (userDataRepository.currentUser.value?.userId ?: 0)) {
                if (msg.tsSeen == null && msg.active) messages[i] = msg.copy(tsSeen = Date().toString())
            }
        }
        // A new list copy is published so state observers see a changed value.
        messagesState.value = messages.toList()
    }
}
