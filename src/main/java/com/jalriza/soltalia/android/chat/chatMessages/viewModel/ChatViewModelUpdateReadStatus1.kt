package com.jalriza.soltalia.android.chat.chatMessages.viewModel

/**
 * Marks the chat member's messages to the current user as read, then refreshes counts.
 */
fun ChatViewModel.updateReadStatus1() = asyncSubscription {
    val senderId = chatMember.value.userId
    val receiverId = userDataRepository.currentUser.value?.userId ?: 0

    chatRepository.readMessages(
        Receiver = receiverId,
        Sender = senderId
    )
    // Runs after readMessages so the counts include the newly read messages.
    counterRepository.getAndUpdateCounts()
}
