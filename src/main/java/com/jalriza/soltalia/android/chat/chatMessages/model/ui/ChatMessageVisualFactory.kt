/*
 * Turns a domain ChatMessage into a ChatMessageVisual, using the other member's photo for received
 * messages and the current user's profile for all others. It also sets emoji flags, relative time,
 * seen state, message type and media URLs. The previous message decides whether the sender photo
 * shows, so callers pass the one before it, or null for the first.
 */
package com.jalriza.soltalia.android.chat.chatMessages.model.ui

import app.time.TimestampFormatter
import com.talvilio.data.user.data.UserDataRepository
import soltalia.android.architecture.extensions.ensureHttps
import soltalia.android.architecture.extensions.removeWhitespace
import soltalia.android.architecture.helpers.EmojiPatterns
import soltalia.android.ui.chat.ChatMessage
import soltalia.android.ui.chat.ChatMessageDirection
import soltalia.android.ui.chat.ChatMessageType

class ChatMessageVisualFactory(
    val userDataRepository: UserDataRepository,
    val emojiRegexes: EmojiPatterns,
    val timeAgoFormatter: TimestampFormatter
) {

    // When true, every message shows the sender's photo.
    val alwaysShowHeader = false

    fun from(
        chatMessage: ChatMessage,
        chatMember: ChatMemberVisual,
        prevChatMessage: ChatMessage?
    ): ChatMessageVisual {

        // containsMatchIn succeeds on a match anywhere in the body, not only on a whole-body
        // match, and whitespace is stripped first.
        val isSingleEmoji = Regex(emojiRegexes.emojiPattern).containsMatchIn(chatMessage.body.removeWhitespace())
        // Reuses the single pattern, so isSingleEmoji true always implies isEmoji true.
        val isEmoji = Regex(emojiRegexes.emojiPattern).containsMatchIn(chatMessage.body.removeWhitespace()) || Regex(emojiRegexes.emojiPatternRepeated)
            .containsMatchIn(chatMessage.body.removeWhitespace())

        // A snapshot of the current state; when null, non-received messages get an empty photo and
        // placeholder 0.
        val user = userDataRepository.state.value

        // The photo shows only when the sender changes, so of two consecutive messages from one
        // sender the second hides it; isSeen is true once tsSeen is set.
        return ChatMessageVisual(
            id = chatMessage.originalTimestamp,
            conversationId = chatMessage.conversationId,
            messageId = chatMessage.id,
            userPhoto = when (chatMessage.direction) {
                ChatMessageDirection.RECEIVED -> chatMember.userPhoto
                else -> user?.profilePhoto?.photoUrl?.profileSquare500.orEmpty()
            },
            userPlaceholder = when (chatMessage.direction) {
                ChatMessageDirection.RECEIVED -> chatMember.userPlaceholder
                else -> user?.gender?.avatarRes ?: 0
            },
            body = chatMessage.body,
            timeAgo = timeAgoFormatter.formatTime(chatMessage.originalTimestamp * 1_000L) { chatMessage.timestamp },
            direction = chatMessage.direction,
            isSeen = chatMessage.tsSeen != null,
            showUserPhoto = alwaysShowHeader || prevChatMessage == null || prevChatMessage.sender != chatMessage.sender,
            isEmoji = isEmoji,
            isSingleEmoji = isSingleEmoji,
            type = when (chatMessage.typeId) {
                // Any typeId other than the PHOTO or VIDEO id, including unknown ones, falls back
                // to TEXT.
                ChatMessageType.PHOTO.id -> ChatMessageType.PHOTO
                ChatMessageType.VIDEO.id -> ChatMessageType.VIDEO
                else -> ChatMessageType.TEXT
            },
            mediaUrl = chatMessage.media?.url.ensureHttps(),
            mediaThumbnailUrl = chatMessage.media?.thumbnailUrl.ensureHttps()
        )
    }
}
