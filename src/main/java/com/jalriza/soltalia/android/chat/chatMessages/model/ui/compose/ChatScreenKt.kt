/*
 * Builds the one-to-one chat screen and connects it to its view model. ChatScreen is a stateless
 * layout, apart from its photo-picker flag. It stacks a toolbar, a member header, the message list
 * with a typing overlay, and the input row. Loading, block-confirmation and photo-picker overlays
 * sit on top of that stack. ChatScreenWrapper collects the view model's flows with lifecycle
 * awareness and passes plain values down. It turns every callback into a view-model call, a
 * navigator action or a NavController move. The block confirmation is driven by the view model's
 * isLoadingState, and every button of that dialog sets the mutable flag back to false to close it.
 */
package com.jalriza.soltalia.android.chat.chatMessages.model.ui.compose

import android.net.Uri
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.jalriza.soltalia.android.chat.chatMessages.model.ui.ActionChatFragmentToFullscreenPhotoFragment
import com.jalriza.soltalia.android.chat.chatMessages.model.ui.ChatMemberVisual
import com.jalriza.soltalia.android.chat.chatMessages.model.ui.ChatMessageVisual
import com.jalriza.soltalia.android.chat.chatMessages.viewModel.ChatViewModel
import com.jalriza.soltalia.android.photos.fullscreenPhotos.FullscreenPhotosVisual
import com.talvilio.android.analytics.model.pageView.PageViewNames
import com.talvilio.android.analytics.model.popupclick.OverlayRef
import com.openrelationship.main.R
import theme.PaddingExtraLarge
import theme.PaddingSmall
import featureconfig.ChatIsSendPhotosEnabledConfig
import soltalia.android.ui.chat.ChatMessageType
import soltalia.android.ui.compose.AppToolbar
import soltalia.android.ui.compose.LoadingIndicator
import soltalia.android.ui.compose.alertDialog.AppPhotoPickerDialog
import soltalia.android.ui.compose.alertDialog.TitleStringAndTwoButtonsDialog as titleAndTwoButtonsDialog
import soltalia.android.ui.confirmationDialog.ConfirmationDialogVisual
import soltalia.android.ui.navigation.NavigationAction
import soltalia.android.ui.photoGallery.PhotoGalleryVisual
import navigation.safeNavigate
import org.koin.androidx.compose.koinViewModel
import remoteconfig.ChatMaxNumberOfPhotosToSendAtOnceConfig

/**
 * Only the photo-picker flag is held locally; all other state arrives as parameters, so the caller
 * decides what is shown. Children of the outer Box are drawn in declaration order, so later ones
 * cover the Column.
 */
@Composable
fun ChatScreen(
    isLoading: Boolean,
    chatMemberVisual: ChatMemberVisual,
    messages: List<ChatMessageVisual>,
    isTyping: Boolean,
    newMessage: String,
    onNewMessageChange: (String) -> Unit,
    onSendClick: () -> Unit,
    isSendEnabled: Boolean,
    onPhotosPicked: (List<Uri>) -> Unit,
    maxNumberOfPhotosToSend: Int,
    sendingMedia: Int,
    isSendPhotosEnabled: Boolean,
    loadMore: () -> Unit,
    isLastPage: () -> Boolean,
    navigateToUserProfile: () -> Unit,
    navigateToMoreOptions: () -> Unit,
    navigateToReportUser: () -> Unit,
    navigateUp: () -> Unit,
    onMessageClicked: (ChatMessageVisual) -> Unit,
    confirmBlockDialogVisibility: Boolean,
    confirmBlockDialogContent: @Composable () -> Unit
) {
    // Remembered across recompositions but not saved, so an open picker closes again after a
    // configuration change. The photo button sets it to true, and only the picker's dismiss
    // callback sets it back to false.
    val showPhotoPickerDialog = remember { mutableStateOf(false) }

    Box(contentAlignment = Alignment.Center) {
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            AppToolbar(
                backResId = R.drawable.ic_arrow_back,
                onBackArrowClick = navigateUp
            )
            ChatConversationHeader(
                modifier = Modifier.fillMaxWidth()
                    .padding(PaddingSmall, PaddingExtraLarge, PaddingSmall, PaddingExtraLarge),
                visual = chatMemberVisual,
                navigateToUserProfile = navigateToUserProfile,
                navigateToMoreOptions = navigateToMoreOptions,
                navigateToReportUser = navigateToReportUser
            )
            // The weight of 1f gives the message area all height left between the header and the
            // input row, which keeps the input pinned to the bottom.
            Box(modifier = Modifier.fillMaxWidth().weight(1f)) {
                ChatMessages(
                    modifier = Modifier.fillMaxSize(),
                    messages = messages,
                    sendingMedia = sendingMedia,
                    loadMore = loadMore,
                    isLastPage = isLastPage,
                    onItemClick = onMessageClicked
                )
                // Declared after the list inside the same Box, so the typing indicator draws over
                // the newest messages at the bottom-start corner rather than pushing them up.
                if (isTyping) {
                    TypingIndicator(
                        modifier = Modifier.padding(start = PaddingSmall)
                            .align(Alignment.BottomStart),
                        username = chatMemberVisual.username
                    )
                }
            }
            SendMessageComponent(
                modifier = Modifier.fillMaxWidth(),
                text = newMessage,
                onTextChange = onNewMessageChange,
                onSendClick = onSendClick,
                isSendEnabled = isSendEnabled,
                isSendPhotosEnabled = isSendPhotosEnabled,
                onPhotoButtonClick = {
                    showPhotoPickerDialog.value = true
                }
            )
        }

        // Placed after the Column so the loading indicator appears above the whole chat. Its
        // visibility is handled inside the component through the flag.
        LoadingIndicator(visible = isLoading)
        // The caller's content is composed only while the flag is true, so removing the flag
        // removes the dialog from composition entirely.
        if(confirmBlockDialogVisibility) {
            confirmBlockDialogContent.invoke()
        }

        // Picking photos does not reset the flag here; the picker closes only through
        // onDismissRequest.
        if (showPhotoPickerDialog.value) {
            AppPhotoPickerDialog(
                maxNumberOfPhotosToSend = maxNumberOfPhotosToSend,
                onPhotosPicked = onPhotosPicked,
                onDismissRequest = {
                    showPhotoPickerDialog.value = false
                }
            )
        }
    }
}

/**
 * Reads every flow with collectAsStateWithLifecycle, so collection pauses while the lifecycle is
 * below the started state. Reading each value here recomposes the screen whenever any of those
 * flows emits.
 */
@Composable
fun ChatScreenWrapper(
    viewModel: ChatViewModel = koinViewModel(),
    navController: NavController
) {
    val isLoading = viewModel.isMemberLoadingState.collectAsStateWithLifecycle().value
    val messages: List<ChatMessageVisual> = viewModel.mappedMessages.collectAsStateWithLifecycle().value
    val chatMemberVisual = viewModel.chatMemberFlow.collectAsStateWithLifecycle().value
    val isTyping = viewModel.isReadUpdatingState.collectAsStateWithLifecycle().value
    val messageDraft = viewModel.messageDraft.collectAsStateWithLifecycle().value
    // The send button is enabled exactly when no send is in progress.
    val isSendEnabled = !viewModel.isSendingState.collectAsStateWithLifecycle().value
    // Both config lookups are plain reads, not flows, so a changed value only shows up the next
    // time this function recomposes.
    val maxNumberOfPhotosToSend = viewModel.remoteConfig[ChatMaxNumberOfPhotosToSendAtOnceConfig]
    val pendingUploadCount = viewModel.pendingUploadCountState.collectAsStateWithLifecycle().value
    val isSendPhotosEnabled = viewModel.featureConfig[ChatIsSendPhotosEnabledConfig]

    // Kept as a State object because its value is read twice: once for the call below and again
    // inside the dialog lambda. Cancel, dismiss and confirm all write false to
    // mutableIsLoadingState, which hides the dialog.
    val confirmBlockDialogVisibility = viewModel.isLoadingState.collectAsStateWithLifecycle()

    // Most callbacks act on the view model at click time. isLastPage asks the repository's paging
    // on every call. The more-options dialog leaves out its delete button when messagesState is
    // empty, leaving only the block option. Confirming a block clears the flag first and passes
    // navigateUp to blockMember as its completion. Cancel and dismiss log a negative BLOCK overlay
    // click before clearing the flag.
    ChatScreen(
        isLoading = isLoading,
        chatMemberVisual = chatMemberVisual,
        messages = messages,
        isTyping = isTyping,
        newMessage = messageDraft.orEmpty(),
        onNewMessageChange = {
            viewModel.messageDraft.value = it
        },
        onSendClick = viewModel::sendMessage,
        isSendEnabled = isSendEnabled,
        onPhotosPicked = viewModel::sendPhotos,
        maxNumberOfPhotosToSend = maxNumberOfPhotosToSend,
        sendingMedia = pendingUploadCount,
        isSendPhotosEnabled = isSendPhotosEnabled,
        loadMore = viewModel::loadMoreItems,
        isLastPage = { viewModel.chatRepository.paging.isLastPage() },
        navigateToUserProfile = {
            viewModel.onEvent(ChatViewModel.Event.OpenMemberProfile)
            viewModel.navigator.navigate(
                NavigationAction(
                    action = NavigationAction.Action.NavigateToMemberProfile(
                        username = viewModel.chatMemberFlow.value.username,
                        ref = PageViewNames.CONVERSATION,
                        showPrevNext = false,
                        openFromChat = true
                    )
                )
            )
        },
        navigateToReportUser = {
            viewModel.navigator.navigate(
                NavigationAction(
                    action = NavigationAction.Action.NavigateToReport(viewModel.chatMember.value.memberId)
                )
            )
        },
        navigateToMoreOptions = {
            val dialogResultKey = "moreOptionsDialogResultKey"
            val resourceProvider = viewModel.resources
            val dialogVisual =
                ConfirmationDialogVisual(
                    resultKey = dialogResultKey,
                    title = resourceProvider.getString(R.string.messages),
                    leftButton = resourceProvider.getString(R.string.chat_block_user_option),
                    rightButton = if (viewModel.messagesState.value.isEmpty())
                        null else resourceProvider.getString(R.string.chat_delete_messages_option),
                    hasOutlinedButtons = true
                )
            viewModel.navigator.navigate(NavigationAction(action = NavigationAction.Action.ShowConfirmationDialog(dialogVisual)))

        },
        navigateUp = {
            navController.navigateUp()
        },
        onMessageClicked = { messageVisual ->
            if (messageVisual.type == ChatMessageType.PHOTO) {
                // Builds the gallery from every photo message currently mapped, not just the
                // tapped one, and reverses the order. For example, if the mapped list holds photos
                // A, B, C, the gallery is C, B, A.
                val photosToDisplay =
                    viewModel.mappedMessages.value.filter { message ->
                        message.type == messageVisual.type
                    }.map { message ->
                        PhotoGalleryVisual(
                            id = message.id,
                            url = message.mediaUrl,
                            username = viewModel.chatMemberFlow.value.username
                        )
                    }.reversed()
                // Matches by media URL, so two photos sharing a URL resolve to the first one in
                // the reversed list. If no photo matches, the result is -1.
                val index =
                    photosToDisplay.indexOfFirst { photo -> photo.url == messageVisual.mediaUrl }
                // The start position comes from the index found above. For example, tapping B in
                // the gallery C, B, A gives position 1.
                val fullscreenPhotosVisual =
                    FullscreenPhotosVisual(
                        currentPosition =
                        if (index > -1) {
                            // A match found in the gallery is used as the start position
                            // unchanged.
                            index
                        } else {
                            // With no match, the viewer opens on the first gallery photo instead
                            // of using -1.
                            0
                        },
                        memberId = viewModel.chatMember.value.memberId,
                        photos = photosToDisplay
                    )
                // Navigation happens only for PHOTO messages; taps on any other message type do
                // nothing. The destination receives the whole photo list together with the start
                // position.
                navController.safeNavigate(
                    ActionChatFragmentToFullscreenPhotoFragment(
                    fullscreenPhotos = fullscreenPhotosVisual
                ))
            }
        },
        confirmBlockDialogVisibility = confirmBlockDialogVisibility.value,
        confirmBlockDialogContent = {
            val label = stringResource(
                R.string.speed_match_block_message,
                chatMemberVisual.username,
            ).uppercase()

            titleAndTwoButtonsDialog(
                dialogVisibility = confirmBlockDialogVisibility.value,
                title = label,
                firstButtonText = R.string.cancel,
                secondButtonText = R.string.speed_match_block,
                firstButtonClick = {
                    viewModel.analyticsEngine.logOverlayClick(
                        OverlayRef.BLOCK,
                        positive = false,
                    )
                    viewModel.mutableIsLoadingState.value = false
                },
                onDismiss = {
                    viewModel.analyticsEngine.logOverlayClick(
                        OverlayRef.BLOCK,
                        positive = false,
                    )
                    viewModel.mutableIsLoadingState.value = false
                },
                secondButtonClick = {
                    viewModel.mutableIsLoadingState.value = false
                    viewModel.blockMember { navController.navigateUp() }
                }
            )
        })
}
