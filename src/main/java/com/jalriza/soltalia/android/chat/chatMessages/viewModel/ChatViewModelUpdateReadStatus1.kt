/*
 * Launches a GlobalScope coroutine that calls readMessages for the chat member's messages to the
 * current user, then refreshes counts.
 */
package com.jalriza.soltalia.android.chat.chatMessages.viewModel

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

fun ChatViewModel.updateReadStatus1() = GlobalScope.launch {
    val senderId = chatMember.value.userId
    // Without a current user the id falls back to 0.
    val receiverId = userDataRepository.currentUser.value?.userId ?: 0

    chatRepository.readMessages(
        receiverId,
        senderId
    )
    counterRepository.getAndUpdateCounts()
}
