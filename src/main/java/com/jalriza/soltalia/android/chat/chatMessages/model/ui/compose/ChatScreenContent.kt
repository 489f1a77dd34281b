/*
 * Compose building blocks for one chat conversation screen: a header for the other member, a
 * paginated message list, a message input row and a typing bubble. The header, input row and
 * typing bubble keep no state of their own; what they show comes from parameters, and every user
 * action is passed back through a caller-supplied lambda. ChatMessages owns the only state, a
 * LazyListState, which it gives to both AppLazyColumn and ChatPaginationScrollListener so that
 * paging reads the same scroll position the list uses. The input row is controlled: typed text
 * goes out through onTextChange and is shown only once the caller passes it back in.
 */
package com.jalriza.soltalia.android.chat.chatMessages.model.ui.compose

import com.jalriza.soltalia.android.chat.chatMessages.model.ui.compose.ChatMessageSend as ChatMessage
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.jalriza.soltalia.android.chat.chatMessages.model.ui.ChatMemberVisual
import com.jalriza.soltalia.android.chat.chatMessages.model.ui.ChatMessageVisual
import com.openrelationship.main.R
import soltalia.android.ui.compose.AppLazyColumn
import soltalia.android.ui.compose.AppText
import soltalia.android.ui.compose.NameWithOnlineIndicator
import soltalia.android.ui.extensions.PaginationScrollComposeListener
import theme.BorderWidths
import theme.Corners
import theme.Spacing
import theme.TextStyles

/**
 * Header row: avatar, a column of member details with spam and report actions, and a more-options
 * button. Tapping the avatar or the name both call navigateToUserProfile.
 */
@Composable
fun ChatConversationHeader(
    modifier: Modifier,
    visual: ChatMemberVisual,
    navigateToUserProfile: () -> Unit,
    navigateToMoreOptions: () -> Unit,
    navigateToReportUser: () -> Unit,
) {
    Row(modifier = modifier) {
        // A width of 32dp with aspect ratio 1 gives a 32x32 square, which the image then clips to
        // a circle.
        Box(
            Modifier
                .width(32.dp)
                .aspectRatio(1f)
                .clickable(onClick = { navigateToUserProfile() })
        ) {
            // The same placeholder drawable is used while loading and on failure, so a missing or
            // broken photo looks the same as one still loading.
            AsyncImage(
                model = visual.userPhoto,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .clip(CircleShape),
                placeholder = painterResource(id = visual.userPlaceholder),
                error = painterResource(id = visual.userPlaceholder),
            )
        }

        Spacer(modifier = Modifier.width(Spacing.gap))

        // The column takes 94% of the width the Row has left after the avatar and spacer, and the
        // IconButton below fills whatever remains. For example, with 300dp left the column gets
        // 282dp and the button 18dp.
        Column(modifier = Modifier.fillMaxWidth(.94f)) {
            NameWithOnlineIndicator(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .clickable(onClick = { navigateToUserProfile() }),
                name = visual.username,
                textColor = colorResource(id = R.color.text_color_on_background),
                isOnline = visual.isOnline,
                style = TextStyles.memberName,
                radius = 3.dp,
            )

            AppText(
                text = visual.fullLocation,
                color = colorResource(id = R.color.taldeLiaPink),
                style = TextStyles.memberLocation,
            )

            AppText(
                text = visual.lookingFor,
                color = colorResource(id = R.color.text_color_on_background),
                style = TextStyles.memberLookingFor,
            )

            Spacer(modifier = Modifier.height(Spacing.headerButtonsSpacing))

            // The fixed 30dp height gives the bordered row inside a definite height, which its
            // children fill.
            Box(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .height(30.dp)
            ) {
                // The bordered strip is 90% of the column's width and is centred horizontally in
                // the 30dp box.
                Row(
                    modifier = Modifier
                        .fillMaxWidth(.9f)
                        .fillMaxHeight(1f)
                        .border(
                            BorderWidths.button,
                            colorResource(id = R.color.primary),
                            RoundedCornerShape(Corners.button)
                        )
                        .align(Alignment.Center),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The label takes 55% of the strip. The report box after it uses
                    // fillMaxWidth(1f) of what is left, so it takes the other 45%. For example, a
                    // 200dp strip splits into 110dp and 90dp.
                    AppText(
                        modifier = Modifier.fillMaxWidth(.55f),
                        text = stringResource(id = R.string.chat_stop_spam),
                        color = colorResource(id = R.color.text_color_on_background),
                        style = TextStyles.stopSpam.copy(textAlign = TextAlign.Center),
                        maxLines = 1,
                    )

                    // The filled background uses the same rounded shape as the strip's border, so
                    // the report button lines up with the outline's rounded corners.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth(1f)
                            .fillMaxHeight(1f)
                            .background(
                                color = colorResource(id = R.color.primary),
                                shape = RoundedCornerShape(Corners.button)
                            )
                            .clickable(onClick = { navigateToReportUser() }),
                        contentAlignment = Alignment.Center,
                    ) {
                        AppText(
                            modifier = Modifier.fillMaxWidth(1f),
                            text = stringResource(id = R.string.chat_report_user),
                            color = colorResource(id = R.color.white),
                            style = TextStyles.reportUser.copy(textAlign = TextAlign.Center),
                            autoSize = true,
                            maxLines = 1,
                        )
                    }
                }
            }
        }

        // The negative y offset moves the icon up by Spacing.moreOptionsOffset without changing
        // the space the row reserves for it.
        IconButton(
            onClick = navigateToMoreOptions,
            modifier = Modifier
                .fillMaxWidth(1f)
                .offset(x = 0.dp, y = -Spacing.moreOptionsOffset)
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_three_dots_vertical),
                contentDescription = null,
                tint = colorResource(id = R.color.chatHeaderLogo)
            )
        }
    }
}

/**
 * Message list drawn bottom-up. Because of reverseLayout, the first item emitted sits at the
 * bottom of the screen.
 */
@Composable
fun ChatMessages(
    modifier: Modifier = Modifier,
    messages: List<ChatMessageVisual>,
    sendingMedia: Int,
    loadMore: () -> Unit,
    isLastPage: () -> Boolean,
    onItemClick: (ChatMessageVisual) -> Unit
) {
    // The list and the pagination listener share this remembered state, and it keeps the scroll
    // position across recompositions.
    val listState = rememberLazyListState()

    // Clicks reach the caller through onItemClick, which the message composables below call.
    // AppLazyColumn itself is given an empty onItemClick.
    AppLazyColumn(
        modifier = modifier,
        reverseLayout = true,
        contentPadding = PaddingValues(
            start = Spacing.horizontalPadding,
            top = Spacing.gap,
            end = Spacing.horizontalPadding,
            bottom = Spacing.gap
        ),
        state = listState,
        paginationScrollListener = { ChatPaginationScrollListener(listState, loadMore, isLastPage) },
        items = messages,
        onItemClick = {},
        itemContent = LazyColumnLambda,
        content = {
            if (sendingMedia > 0) {
                // One placeholder is emitted per media item being sent. Because they come before
                // the messages in a reversed list, they sit at the very bottom. messages[0]
                // appears right above them, and later entries rise up the screen.
                items(sendingMedia) { PhotoPlaceholderLambda(it) }
            }

            items(
                count = messages.size,
                // the index is appended so equal message ids still give unique keys
                key = { messages[it].messageId + it }
            ) { index ->
                messages[index].let { message ->
                    if (message.isSent) {
                        // ChatMessage is the import alias for ChatMessageSend. isSent chooses
                        // between the sent and received bubble, and both pass the tapped message
                        // to onItemClick.
                        ChatMessage(visual = message) { onItemClick(message) }
                    } else {
                        ChatMessageReceived(visual = message) { onItemClick(message) }
                    }
                }
            }
        }
    )
}

/**
 * Passes the shared list state and the two callbacks to PaginationScrollComposeListener, together
 * with the fixed numbers 20 and 10.
 */
@Composable
fun ChatPaginationScrollListener(
    state: LazyListState,
    loadMore: () -> Unit,
    isLastPage: () -> Boolean
) = PaginationScrollComposeListener(state, 20, 10, loadMore, isLastPage)

/**
 * Controlled multi-line input. The field shows only the text it is given, and it grows to at most
 * 6 lines before scrolling inside.
 */
@Composable
fun ChatTextField(
    modifier: Modifier = Modifier,
    text: String,
    onValueChange: (String) -> Unit,
) {
    // The container and indicator colours are transparent, so the parent row's background shows
    // through and no underline is drawn.
    TextField(
        modifier = modifier,
        value = text,
        onValueChange = onValueChange,
        textStyle = TextStyles.messageInput,
        singleLine = false,
        maxLines = 6,
        placeholder = {
            AppText(
                text = stringResource(id = R.string.chat_message_hint),
                style = TextStyles.messageHint,
                color = colorResource(id = R.color.text_color_secondary),
            )
        },
        colors = TextFieldDefaults.colors(
            focusedTextColor = colorResource(id = R.color.text_color_on_background),
            unfocusedTextColor = colorResource(id = R.color.text_color_on_background),
            focusedContainerColor = Color.Transparent,
            unfocusedContainerColor = Color.Transparent,
            cursorColor = colorResource(id = R.color.primary),
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
        )
    )
}

/**
 * Input bar made of the text field, an optional photo button and a fixed-size send button.
 */
@Composable
fun SendMessageComponent(
    modifier: Modifier = Modifier,
    text: String,
    onTextChange: (String) -> Unit,
    onSendClick: () -> Unit,
    isSendEnabled: Boolean,
    isSendPhotosEnabled: Boolean,
    onPhotoButtonClick: () -> Unit
) {
    // Bottom alignment keeps both buttons at the bottom edge as the text field grows taller, up to
    // its 6 lines.
    Row(
        modifier = modifier
            .background(colorResource(id = R.color.conversationNewMsgBg), RectangleShape),
        verticalAlignment = Alignment.Bottom
    ) {
        // weight(1f) gives the field all the width left after the buttons. With the photo button
        // hidden, the field also takes that button's width.
        ChatTextField(
            modifier = Modifier.weight(1f),
            text = text,
            onValueChange = onTextChange,
        )

        // When photos are disabled, the button is left out of the layout entirely rather than
        // shown disabled.
        if (isSendPhotosEnabled) {
            IconButton(
                onClick = onPhotoButtonClick,
                modifier = Modifier.height(55.dp)
            ) {
                // Color.Unspecified applies no tint, so the drawable keeps its own colours.
                Icon(
                    painter = painterResource(id = R.drawable.ic_photo_icon),
                    tint = Color.Unspecified,
                    contentDescription = null
                )
            }
        }

        // While isSendEnabled is false, the button ignores taps and onSendClick is never called.
        // Only the top-start corner is rounded.
        Button(
            onClick = onSendClick,
            enabled = isSendEnabled,
            modifier = Modifier
                .width(68.dp)
                .height(55.dp),
            shape = RoundedCornerShape(topStart = Corners.bubble),
            colors = ButtonDefaults.buttonColors(containerColor = colorResource(id = R.color.green2)),
            contentPadding = PaddingValues(all = Spacing.sendButtonPadding),
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_telegram_send),
                contentDescription = null,
                tint = colorResource(id = R.color.white)
            )
        }
    }
}

/**
 * Bubble telling the user that the named member is typing. It uses the same background colour as
 * received messages.
 */
@Composable
fun TypingIndicator(
    modifier: Modifier = Modifier,
    username: String
) {
    // The top-start corner has no radius given, so it stays square. The other three corners are
    // rounded, and bottom-start uses the smaller button radius.
    Box(
        modifier = modifier
            .background(
                colorResource(id = R.color.chatMessageReceivedBackground),
                RoundedCornerShape(
                    topEnd = Corners.bubble,
                    bottomEnd = Corners.bubble,
                    bottomStart = Corners.button
                )
            )
    ) {
        // username is passed as the format argument of the chat_member_is_typing string resource.
        AppText(
            modifier = Modifier
                .padding(
                    start = Spacing.typingStartPadding,
                    top = Spacing.typingVerticalPadding,
                    end = Spacing.typingEndPadding,
                    bottom = Spacing.typingVerticalPadding
                ),
            text = stringResource(id = R.string.chat_member_is_typing, username),
            style = TextStyles.typingIndicator,
            color = colorResource(id = R.color.text_color_primary),
        )
    }
}
