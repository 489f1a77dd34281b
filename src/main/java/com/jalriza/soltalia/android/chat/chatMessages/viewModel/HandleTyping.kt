/*
 * Copies the typing flag of the current chat member into isReadUpdating and ignores typing events
 * from other users.
 */
package com.jalriza.soltalia.android.chat.chatMessages.viewModel

import soltalia.android.ui.chat.ChatTyping

internal fun ChatViewModel.handleTyping(typing: ChatTyping) {
    if (typing.userId == this.chatMemberFlow.value.userId) {
        isReadUpdating.value = typing.typing
    }
}
