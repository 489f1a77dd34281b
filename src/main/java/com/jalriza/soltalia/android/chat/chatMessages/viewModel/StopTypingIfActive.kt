/*
 * Calls updateTyping(false) only when isTyping is true, so stopping while idle makes no call.
 */
package com.jalriza.soltalia.android.chat.chatMessages.viewModel

internal fun ChatViewModel.stopTypingIfActive(input: String) {
    if (isTyping) {
        updateTyping(false)
    }
}
