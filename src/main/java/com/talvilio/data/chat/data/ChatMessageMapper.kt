/*
 * Maps a UI ChatMessage to a DatabaseChatMessage, copying each field one to one, defaulting a
 * missing type id, and passing both media URLs through ensureHttps.
 */
package com.talvilio.data.chat.data

import chat.DatabaseChatMessage
import soltalia.android.architecture.extensions.ensureHttps
import soltalia.android.ui.chat.ChatMessage

class ChatMessageMapper {
    fun map(message: ChatMessage): DatabaseChatMessage {
        // Read once so both URL fields come from the same media object; when it is null,
        // ensureHttps receives null for both URLs.
        val media = message.media
        // A missing type id is stored as "TEXT".
        return DatabaseChatMessage(
            conversationId = message.conversationId,
            id = message.id,
            body = message.body,
            sender = message.sender,
            timestamp = message.timestamp,
            originalTimestamp = message.originalTimestamp,
            messageTime = message.messageTime,
            directionValue = message.directionValue,
            tsSeen = message.tsSeen,
            typeId = message.typeId ?: "TEXT",
            mediaThumbnailUrl = media?.thumbnailUrl.ensureHttps(),
            mediaUrl = media?.url.ensureHttps(),
        )
    }
}
