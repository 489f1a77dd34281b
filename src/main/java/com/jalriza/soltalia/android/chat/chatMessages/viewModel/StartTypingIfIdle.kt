/*
 * Calls updateTyping(true) only when isTyping is false, so repeated input makes no repeat calls.
 */
package com.jalriza.soltalia.android.chat.chatMessages.viewModel

internal fun ChatViewModel.startTypingIfIdle(input: String) {
    if (!isTyping) {
        updateTyping(true)
    }
}
