/*
 * Draws one sent chat message, choosing a layout from the message's type. ChatMessageSend picks a
 * composable for each type, and each one passes a content lambda to a shared wrapper. Photos,
 * photo placeholders and single emoji go through SingleEmojiAndPhotoBaseMessageSent. Plain text
 * goes through BaseMessage, with colors read from resources during composition.
 */
package com.jalriza.soltalia.android.chat.chatMessages.model.ui.compose

import androidx.compose.ui.unit.sp
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.jalriza.soltalia.android.chat.chatMessages.model.ui.ChatMessageVisual
import com.openrelationship.main.R
import soltalia.android.ui.chat.ChatMessageType
import com.jalriza.soltalia.android.chat.chatMessages.model.ui.compose.ChatPhotoMessage as chatPhotoMessage
import com.jalriza.soltalia.android.chat.chatMessages.model.ui.compose.ChatMessageLambda as chatMessageLambda

import soltalia.android.ui.compose.AppText

import androidx.compose.ui.res.colorResource

import theme.AppTypography

@Composable
fun ChatMessageSend(visual: ChatMessageVisual, onItemClick: (ChatMessageVisual) -> Unit) {
    when (visual.type) {
        // A TEXT message flagged as a single emoji is drawn as 40sp text inside the emoji/photo
        // wrapper, not as an ordinary text bubble.
        ChatMessageType.TEXT -> if (visual.isSingleEmoji) SingleEmojiMessage(visual) else TextMessage(visual)
        // Only the photo branch forwards onItemClick; the text and placeholder branches never
        // receive it.
        ChatMessageType.PHOTO -> PhotoMessage(visual, onItemClick)
        ChatMessageType.PHOTO_PLACEHOLDER -> PhotoPlaceholder(visual)
        ChatMessageType.VIDEO -> {
        }
        else -> {
        }
    }
}

@Composable
fun PhotoMessage(visual: ChatMessageVisual, onItemClick: (ChatMessageVisual) -> Unit) {
    SingleEmojiAndPhotoBaseMessageSent(visual = visual, messageContent = {
        chatPhotoMessage(visual = visual, onItemClick = onItemClick)
    })
}

@Composable
fun PhotoPlaceholder(visual: ChatMessageVisual) {
    // The placeholder has no body of its own: its content is whatever chatMessageLambda draws,
    // placed inside the same wrapper a real photo uses.
    SingleEmojiAndPhotoBaseMessageSent(visual = visual, messageContent = { chatMessageLambda() })
}

@Composable
fun SingleEmojiMessage(visual: ChatMessageVisual) {
    SingleEmojiAndPhotoBaseMessageSent(visual = visual, messageContent = {
        Text(text = visual.body, fontSize = 40.sp, color = colorResource(R.color.text_color_on_background))
    })
}

@Composable
fun TextMessage(visual: ChatMessageVisual) {
    BaseMessage(
        backgroundColor = colorResource(R.color.chatMessageBackground),
        seenIconColor = colorResource(if (visual.isSeen) R.color.chatMessageSeenStatus else R.color.chatMessageDeliveredStatus),
        showUserPhoto = visual.showUserPhoto,
        userPhotoUrl = visual.userPhoto,
        isSentType = visual.isSent,
        timeAgoText = visual.timeAgo,
        userPhotoPlaceholder = visual.userPlaceholder,
        type = visual.type,
        messageContent = {
            AppText(
                modifier = Modifier
                    .align(androidx.compose.ui.Alignment.CenterStart),
                text = visual.body,
                color = colorResource(R.color.white),
                style = AppTypography.n
            )
        }
    )
}
