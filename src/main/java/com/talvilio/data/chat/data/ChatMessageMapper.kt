package com.talvilio.data.chat.data

import chat.DatabaseChatMessage
import soltalia.android.architecture.extensions.ensureHttps
import soltalia.android.ui.chat.ChatMessage

class ChatMessageMapper {
    fun map(message: ChatMessage): DatabaseChatMessage {
        val media = message.media
        // The conversation id is stored as the row id, and a missing type id is stored as "TEXT".
        return DatabaseChatMessage(
            id = message.conversationId,
            messageId = message.messageId,
            body = message.body,
            sender = message.sender,
            timestamp = message.timestamp,
            originalTimestamp = message.originalTimestamp,
            messageTime = message.messageTime,
            sentBy = message.directionValue,
            seenTimestamp = message.seenTimestamp,
            messageType = message.typeId ?: "TEXT",
            mediaThumbUrl = media?.thumbnailUrl.ensureHttps(),
            mediaUrl = media?.url.ensureHttps(),
        )
    }
}
