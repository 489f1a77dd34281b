/*
 * Draws one received chat message, following the same type-based dispatch as the sending side.
 * ChatMessageReceived picks a composable by type, and each passes a content lambda to a shared
 * wrapper. Text uses BaseMessage with the received background, the primary text color and the time
 * label aligned to the end. No seen-status color is supplied for received text.
 */
package com.jalriza.soltalia.android.chat.chatMessages.model.ui.compose

import androidx.compose.ui.unit.sp
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import com.jalriza.soltalia.android.chat.chatMessages.model.ui.ChatMessageVisual
import com.openrelationship.main.R
import soltalia.android.ui.chat.ChatMessageType
import com.jalriza.soltalia.android.chat.chatMessages.model.ui.compose.ChatPhotoMessage as chatPhotoMessage
import com.jalriza.soltalia.android.chat.chatMessages.model.ui.compose.ChatMessageLambda as chatMessageLambda

import soltalia.android.ui.compose.AppText

import androidx.compose.ui.res.colorResource

import theme.AppTypography

@Composable
fun ChatMessageReceived(visual: ChatMessageVisual, onItemClick: (ChatMessageVisual) -> Unit) {
    when (visual.type) {
        // As on the sent side, single-emoji text is drawn at 40sp through the emoji wrapper rather
        // than in a text bubble.
        ChatMessageType.TEXT -> if (visual.isSingleEmoji) SingleEmojiMessageReceived(visual) else TextMessageReceived(visual)
        // Only photos get onItemClick; unlike the sent side, there is no PHOTO_PLACEHOLDER branch,
        // so such a message falls to else.
        ChatMessageType.PHOTO -> PhotoMessageReceived(visual, onItemClick)
        ChatMessageType.VIDEO -> {
        }
        else -> {
        }
    }
}

@Composable
fun PhotoMessageReceived(visual: ChatMessageVisual, onItemClick: (ChatMessageVisual) -> Unit) {
    SingleEmojiAndPhotoBaseMessageSent(visual = visual, messageContent = {
        chatPhotoMessage(visual = visual, onItemClick = onItemClick)
    })
}

@Composable
fun SingleEmojiMessageReceived(visual: ChatMessageVisual) {
    SingleEmojiAndPhotoBaseMessageReceived(visual = visual, messageContent = {
        Text(text = visual.body, fontSize = 40.sp, color = colorResource(R.color.text_color_on_background))
    })
}

@Composable
fun TextMessageReceived(visual: ChatMessageVisual) {
    // seenIconColor is omitted, so BaseMessage uses its own default value for that parameter.
    BaseMessage(
        backgroundColor = colorResource(R.color.chatMessageReceivedBackground),
        showUserPhoto = visual.showUserPhoto,
        userPhotoUrl = visual.userPhoto,
        isSentType = visual.isSent,
        timeAgoText = visual.timeAgo,
        userPhotoPlaceholder = visual.userPlaceholder,
        type = visual.type,
        timeAgoAlignment = androidx.compose.ui.Alignment.End,
        messageContent = {
            AppText(
                text = visual.body,
                color = colorResource(R.color.text_color_primary),
                style = AppTypography.n
            )
        }
    )
}
