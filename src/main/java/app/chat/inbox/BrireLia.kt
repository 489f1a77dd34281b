/*
 * Holds one inbox entry: a message id, body, timestamps and type, the other user and an unread
 * count, each with a default.
 */
package app.chat.inbox

import soltalia.android.ui.chat.ChatMessageType

data class BrireLia(
    val conversationId: Int = 0,
    val id: String = "0",
    val body: String = "",
    val timestamp: String = "",
    val originalTimestamp: Int = 0,
    val conversationUser: BrireLiaUser = BrireLiaUser(),
    val countUnread: Int = 0,
    val type: ChatMessageType = ChatMessageType.TEXT,
)
