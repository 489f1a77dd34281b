/*
 * Builds the Compose layout for a single chat message row. BaseMessage places an avatar, a padded
 * box for caller-supplied content and a time line, mirroring their order by whether the message
 * was sent. ChatMemberImage draws the round avatar, and ChatPhotoMessage draws a clickable photo
 * thumbnail. The two SingleEmojiAndPhotoBaseMessage wrappers copy the fields of a
 * ChatMessageVisual into BaseMessage arguments. The sent wrapper also picks a seen or delivered
 * tint for the check icon.
 */
package com.jalriza.soltalia.android.chat.chatMessages.model.ui.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import soltalia.android.ui.chat.ChatMessageType
import soltalia.android.ui.compose.AppIcon
import soltalia.android.ui.compose.AppText
import com.jalriza.soltalia.android.chat.chatMessages.model.ui.ChatMessageVisual
import com.openrelationship.main.R
import theme.AppBorders
import theme.AppCorners
import theme.AppDimens
import theme.AppTextStyles

/**
 * Lays out one message row. Received messages show the avatar at the start and sent ones at the
 * end, with the content column between them. The colorResource defaults are resolved during
 * composition, so callers that omit them still get theme colors.
 */
@Composable
fun BaseMessage(
    backgroundColor: Color = Color.Transparent,
    timeAgoText: String,
    timeAgoTextColor: Color = colorResource(R.color.text_color_on_background),
    showUserPhoto: Boolean,
    userPhotoUrl: String,
    @DrawableRes userPhotoPlaceholder: Int,
    isSentType: Boolean,
    type: ChatMessageType,
    timeAgoAlignment: Alignment.Horizontal = Alignment.Start,
    seenIconColor: Color = colorResource(R.color.transparent),
    messageContent: @Composable BoxScope.() -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Top
    ) {
        // Avatar and spacer come before the column only for received messages; the matching block
        // at the end of the Row covers sent ones.
        if (!isSentType) {
            ChatMemberImage(showUserPhoto, userPhotoUrl, userPhotoPlaceholder)
            Spacer(modifier = Modifier.width(AppDimens.photoSpacing))
        }
        // Only text messages get a bubble; the corner towards the sender stays square
        val backgroundModifier = if (type == ChatMessageType.TEXT) {
            val shape = if (isSentType) {
                RoundedCornerShape(
                    topStart = AppCorners.messageCorner,
                    bottomEnd = AppCorners.messageCorner,
                    bottomStart = AppCorners.messageCorner
                )
            } else {
                RoundedCornerShape(
                    topEnd = AppCorners.messageCorner,
                    bottomEnd = AppCorners.messageCorner,
                    bottomStart = AppCorners.messageCorner
                )
            }
            // backgroundColor defaults to transparent, so a TEXT message shows a visible bubble
            // only when the caller passes a color.
            Modifier.background(backgroundColor, shape)
        } else {
            Modifier
        }
        // weight(1f) makes the column take all width left after the avatar and spacer. Because the
        // background is chained after it, the bubble spans that full width rather than wrapping
        // the content.
        Column(
            modifier = Modifier.weight(1f).then(backgroundModifier),
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(AppDimens.messagePadding))
            // contentAlignment pushes the caller's content toward the avatar side: end for sent,
            // start for received.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = AppDimens.messagePadding),
                contentAlignment = if (isSentType) Alignment.CenterEnd else Alignment.CenterStart
            ) {
                messageContent()
            }
            // Sent messages always align the time to the end, so timeAgoAlignment only affects
            // received ones. The 22dp minimum height equals the seen icon size, keeping rows with
            // and without the icon the same height.
            Row(
                modifier = Modifier
                    .align(if (isSentType) Alignment.End else timeAgoAlignment)
                    .heightIn(min = 22.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Received rows get timeSpacing on both sides of the text. Sent rows end with the
                // text, seenIconSpacing, the icon, then timeSpacing.
                if (!isSentType) Spacer(modifier = Modifier.width(AppDimens.timeSpacing))
                AppText(
                    text = timeAgoText,
                    color = timeAgoTextColor,
                    style = AppTextStyles.timeAgo,
                )
                if (isSentType) {
                    Spacer(modifier = Modifier.width(AppDimens.seenIconSpacing))
                    AppIcon(
                        painter = painterResource(id = R.drawable.ic_message_seen),
                        tint = seenIconColor,
                        iconSize = 22.dp
                    )
                }
                Spacer(modifier = Modifier.width(AppDimens.timeSpacing))
            }
            Spacer(modifier = Modifier.height(AppDimens.messageBottomSpacing))
        }
        if (isSentType) {
            Spacer(modifier = Modifier.width(AppDimens.photoSpacing))
            ChatMemberImage(showUserPhoto, userPhotoUrl, userPhotoPlaceholder)
        }
    }
}

/**
 * Draws a circular avatar through a Coil painter, showing the placeholder drawable while the URL
 * loads and again if loading fails.
 */
@Composable
fun ChatMemberImage(
    showUserPhoto: Boolean,
    userPhotoUrl: String,
    @DrawableRes userPhotoPlaceholder: Int,
    imageSize: Dp = 45.dp,
) {
    Box(modifier = Modifier.size(imageSize)) {
        // When the photo is hidden the Box still takes imageSize, so consecutive messages keep the
        // same indent.
        if (showUserPhoto) {
            Image(
                painter = rememberAsyncImagePainter(
                    ImageRequest.Builder(LocalContext.current)
                        .data(userPhotoUrl)
                        .placeholder(userPhotoPlaceholder)
                        .error(userPhotoPlaceholder)
                        .build()
                ),
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .fillMaxSize()
                    .clip(CircleShape)
            )
        }
    }
}

/**
 * Shows a fixed 100dp thumbnail with a shadow and border in the photoCorner shape. A tap passes
 * the same visual back to onItemClick.
 */
@Composable
fun ChatPhotoMessage(visual: ChatMessageVisual, onItemClick: (ChatMessageVisual) -> Unit) {
    val imageModifier = Modifier
        .shadow(3.dp, RoundedCornerShape(AppCorners.photoCorner))
        .size(100.dp)
        .border(
            width = AppBorders.photoBorder,
            color = colorResource(R.color.border_chat_photo),
            shape = RoundedCornerShape(AppCorners.photoCorner)
        )
        .clickable { onItemClick(visual) }
    // With ContentScale.Crop, alignment decides which part of the image survives the crop: the end
    // side for sent photos, the start side for received ones.
    AsyncImage(
        model = ImageRequest.Builder(LocalContext.current)
            .data(visual.mediaUrl)
            .build(),
        contentDescription = null,
        alignment = if (visual.isSent) Alignment.CenterEnd else Alignment.CenterStart,
        contentScale = ContentScale.Crop,
        modifier = imageModifier
    )
}

/**
 * Leaves seenIconColor at its transparent default, so no seen tint is drawn. The layout side still
 * follows visual.isSent.
 */
@Composable
fun SingleEmojiAndPhotoBaseMessageReceived(visual: ChatMessageVisual, messageContent: @Composable BoxScope.() -> Unit) {
    BaseMessage(
        timeAgoText = visual.timeAgo,
        showUserPhoto = visual.showUserPhoto,
        userPhotoUrl = visual.userPhoto,
        userPhotoPlaceholder = visual.userPlaceholder,
        isSentType = visual.isSent,
        type = visual.type,
        messageContent = messageContent
    )
}

@Composable
fun SingleEmojiAndPhotoBaseMessageSent(visual: ChatMessageVisual, messageContent: @Composable BoxScope.() -> Unit) {
    // isSeen selects the seen color; otherwise the icon uses the delivered color.
    val seenIconColor = colorResource(
        if (visual.isSeen) R.color.chatMessageSeenStatus else R.color.chatMessageDeliveredStatus
    )
    BaseMessage(
        timeAgoText = visual.timeAgo,
        showUserPhoto = visual.showUserPhoto,
        userPhotoUrl = visual.userPhoto,
        userPhotoPlaceholder = visual.userPlaceholder,
        isSentType = visual.isSent,
        type = visual.type,
        seenIconColor = seenIconColor,
        messageContent = messageContent
    )
}
