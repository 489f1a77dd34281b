/*
 * Forwards a new message to insertNewMessage, always passing true.
 */
package com.jalriza.soltalia.android.chat.chatMessages.viewModel

import soltalia.android.ui.chat.ChatMessage

suspend fun ChatViewModel.subscribeToNewMessages2(msg: ChatMessage, otherUserId:Int) {
    insertNewMessage(msg, otherUserId, true)
}
