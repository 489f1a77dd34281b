/*
 * Immutable display model for one chat message row; with all defaults it is an empty sent text
 * message showing the couple avatar placeholder.
 */
package com.jalriza.soltalia.android.chat.chatMessages.model.ui

import soltalia.android.ui.chat.ChatMessageDirection
import soltalia.android.ui.chat.ChatMessageType
import soltalia.android.ui.data.profile.Gender

data class ChatMessageVisual(
    val id: Int = 0,
    val conversationId: Int = 0,
    val messageId: String = "",
    val userPhoto: String = "",
    val userPlaceholder: Int = Gender.COUPLE.avatarRes ,
    val body: String = "",
    val timeAgo: String = "",
    val direction: ChatMessageDirection = ChatMessageDirection.SENT,
    val isSeen: Boolean = false,
    val showUserPhoto: Boolean = true,
    val isEmoji: Boolean = false,
    val isSingleEmoji: Boolean = false,
    val type: ChatMessageType = ChatMessageType.TEXT,
    val mediaUrl: String = "",
    val mediaThumbnailUrl: String = ""
) {
    /**
     * Derived on each read, true only for SENT, so every other direction counts as not sent.
     */
    val isSent: Boolean
        get() = direction == ChatMessageDirection.SENT
}
