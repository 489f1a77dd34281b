/*
 * Forwards the given message to insertNewMessage, likewise passing true.
 */
package com.jalriza.soltalia.android.chat.chatMessages.viewModel

import soltalia.android.ui.chat.ChatMessage

suspend fun ChatViewModel.subscribeToSendMessages2(msg: ChatMessage, otherUserId:Int) {
    insertNewMessage(msg, otherUserId, true)
}
