/*
 * Data one incoming chat message needs for its notification: channel, text, sender identity and
 * avatar url.
 */
package com.talvilio.android.pushnotifications.chat

import soltalia.android.ui.chat.ChatMessageType

data class ChatNotificationVisual(
    val channelId: String,
    val title: String,
    val content: String,
    val memberId: Int,
    val username: String,
    val thumbUrl: String,
    val mediaType: ChatMessageType,
    val mediaThumbnail: String
)
