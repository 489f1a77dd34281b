/*
 * Backs a one-to-one chat screen: setChatMember loads a profile by username, publishes it as
 * chatMember and replaces the message list, and loadMoreItems appends older batches. Each emitted
 * current user gets four Pusher clients, one each for read events, sent messages, new messages and
 * typing. Their flows feed insertNewMessage or the read and typing handlers. The mutable messages
 * list is changed in place and copied into messagesState after each change, which drives
 * mappedMessages. Draft edits drive typing signals, while sends, uploads, blocking and deletion
 * run in viewModelScope with analytics logged along the way.
 */
package com.jalriza.soltalia.android.chat.chatMessages.viewModel

import android.net.Uri
import com.pusher.client.Pusher
import androidx.lifecycle.viewModelScope
import behaviour.ChatMatchEventListener
import com.jalriza.soltalia.android.block.data.BlockRepository
import com.jalriza.soltalia.android.chat.chatMessages.model.ui.ChatMemberVisual
import com.jalriza.soltalia.android.chat.chatMessages.model.ui.ChatMemberVisualFactory
import com.jalriza.soltalia.android.chat.chatMessages.model.ui.ChatMessageVisualFactory
import com.jalriza.soltalia.android.photos.fullscreenPhotos.FullscreenPhotosPlaceholder as FullscreenPhotosStore
import com.talvilio.android.analytics.data.FirstUseTracker
import com.talvilio.android.analytics.model.AnalyticsEngine
import com.talvilio.android.analytics.model.conversation.ConversationLog
import com.talvilio.android.analytics.model.popupclick.OverlayRef
import com.talvilio.android.analytics.model.pageView.PageViewNames
import com.talvilio.android.counter.data.CounterRepository
import com.talvilio.android.pushnotifications.NotificationsLab
import com.talvilio.android.shared.pusher.PusherChannel
import com.talvilio.android.shared.remoteconfig.domain.FeatureConfig
import com.talvilio.android.shared.remoteconfig.domain.RemoteConfig
import com.talvilio.data.chat.data.ChatRepository
import com.talvilio.data.user.data.UserDataRepository
import com.openrelationship.main.R
import app.chat.inbox.ChatCountSource
import events.UiEvent
import soltalia.android.architecture.helpers.ResourceHelper
import soltalia.android.architecture.helpers.TextFormatter
import soltalia.android.architecture.jetpack.viewmodel.ViewModel
import soltalia.android.ui.chat.ChatMessage
import soltalia.android.ui.chat.ChatMessageDirection
import soltalia.android.ui.confirmationDialog.ConfirmationDialogVisual
import soltalia.android.ui.displayBehaviour.DisplayBehaviourType
import soltalia.android.ui.navigation.NavigationAction
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import navigation.NavigationDispatcher
import chat2.ChatReadListener as ConversationReadListener
import chat2.MessageSentListener
import chat2.NewMessageChannel
import chat2.NewMessageListener
import chat2.PusherConnectionService
import chat2.PusherSubscriptionService
import chat2.PusherTriggerService
import chat2.ChatTypingListener as UserTypingListener

class ChatViewModel(
    val chatRepository: ChatRepository,
    private val conversationDeleter: ChatCountSource,
    internal val messageVisualFactory: ChatMessageVisualFactory,
    private val memberVisualFactory: ChatMemberVisualFactory,
    val navigator: NavigationDispatcher,
    val resources: ResourceHelper,
    private val blockRepository: BlockRepository,
    internal val userDataRepository: UserDataRepository,
    private val newMessageChannel: NewMessageChannel,
    private val sentMessageChannel: PusherTriggerService,
    private val typingChannel: PusherSubscriptionService,
    private val readEventChannel: PusherConnectionService,
    internal val counterRepository: CounterRepository,
    private val notificationsLab: NotificationsLab,
    private val displayBehaviorController: ChatMatchEventListener,
    val analyticsEngine: AnalyticsEngine,
    private val analyticsTracker: FirstUseTracker,
    private val textProcessor: TextFormatter,
    private val photoStore: FullscreenPhotosStore,
    val featureConfig: FeatureConfig,
    val remoteConfig: RemoteConfig
) : ViewModel<Any>() {
    /**
     * Starts as a placeholder built with id 0 and is replaced only when setChatMember finds a
     * profile.
     */
    internal val chatMember = MutableStateFlow(ChatMemberVisual(id = 0))
    /**
     * Shared eagerly, so the notification cancel in onEach runs on every member change even when
     * nothing collects this flow.
     */
    val chatMemberFlow: StateFlow<ChatMemberVisual> = chatMember
        .onEach { member ->
            // The chat with this member is open, so its notification is no longer needed
            val memberId = member.userId
            // A member id of zero or below, such as one from an unset member, skips the cancel.
            if (memberId > 0) {
                // NotificationManagerCompat.cancel matches a null tag and uses the member's user
                // id as the notification id, so only notifications posted under that id are
                // removed.
                notificationsLab.notificationManagerCompat.cancel(null, memberId)
            }
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, ChatMemberVisual(id = 0))
    /**
     * Null means no draft yet and is filtered out by the typing watcher; sendMessage resets it to
     * an empty string, not null.
     */
    val messageDraft = MutableStateFlow<String?>(null)
    /**
     * Last typing state passed to updateTyping; the draft watcher reads it so the same state is
     * not reported twice in a row.
     */
    var isTyping = false
    val mutableIsLoadingState = MutableStateFlow(false)
    val isLoadingState: StateFlow<Boolean> = mutableIsLoadingState

    /**
     * Newest-first working list: insertNewMessage prepends and loadMoreItems appends older
     * messages at the end. After each change a copy is pushed to messagesState, so collectors
     * never hold the list being mutated.
     */
    internal val messages = mutableListOf<ChatMessage>()
    internal val messagesState = MutableStateFlow<List<ChatMessage>>(emptyList())
    /**
     * Started eagerly with an empty list, so it is filled before the screen begins collecting.
     */
    val mappedMessages = MessageVisualFlow(messagesState, this)
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    private val isMemberLoading = MutableStateFlow<Boolean>(true)
    val isMemberLoadingState: StateFlow<Boolean> = isMemberLoading

    private val isSending = MutableStateFlow<Boolean>(false)
    val isSendingState: StateFlow<Boolean> = isSending

    /**
     * Photo uploads still in flight; sendPhotos sets it and each sendSinglePhotoMessage subtracts
     * one after its insert.
     */
    private val pendingUploadCount = MutableStateFlow<Int>(0)
    val pendingUploadCountState: StateFlow<Int> = pendingUploadCount

    internal val isReadUpdating = MutableStateFlow<Boolean>(false)
    val isReadUpdatingState: StateFlow<Boolean> = isReadUpdating

    /**
     * Jobs and Pusher clients of the latest subscription round, kept so a new current user can
     * cancel and disconnect them before subscribing again.
     */
    private val subscriptionJobs = mutableListOf<Job>()
    private val subscribedPushers = mutableListOf<Pusher>()

    init {
        // Each non-null user triggers a full resubscription. Old jobs are cancelled and old
        // clients disconnected first, so events for a previous user stop reaching this screen, and
        // then all four channels are subscribed for the new id.
        userDataRepository.currentUser.filterNotNull()
            .onEach { user ->
                val userId = user.userId
                subscriptionJobs.forEach { it.cancel() }
                subscriptionJobs.clear()
                subscribedPushers.forEach { it.disconnect() }
                subscribedPushers.clear()
                // Each subscribe call creates its own client for userId and stores it on its
                // channel object, replacing any client stored there before.
                subscribeToReadMessages(userId)
                subscribeToSendMessages(userId)
                subscribeToNewMessages(userId)
                subscribeForTyping(userId)
            }
            .launchIn(viewModelScope)

        viewModelScope.launch {
            // onEach reports typing-start once a non-blank draft appears while not typing. After
            // distinctUntilChanged, collectLatest reports typing-stop when the draft turns blank.
            // Example: typing "h" sends true, and clearing to "" (including sendMessage's reset)
            // sends false.
            messageDraft.filterNotNull()
                .onEach { text ->
                    if (text.isNotBlank() && !isTyping) updateTyping(true)
                }
                .distinctUntilChanged()
                .collectLatest { text ->
                    if (text.isBlank() && isTyping) updateTyping(false)
                }
        }

        // Reload the conversation whenever the message channel reports a change
        newMessageChannel.events
            .onEach {
                // Paging is reset before setChatMember reloads the current member by username,
                // which replaces messages wholesale.
                chatRepository.paging.reset()
                setChatMember(chatMember.value.username)
            }
            .launchIn(viewModelScope)
    }

    /**
     * All four subscribe functions follow the same order: create a client, register it for later
     * disconnect, store it on the channel object, subscribe the user's channel to one event name,
     * then collect that channel's flow in a job kept in subscriptionJobs.
     */
    private fun subscribeToReadMessages(userId: Int) {
        val pusher = readEventChannel.pusherFactory.create(userId).also { subscribedPushers.add(it) }
        readEventChannel.pusher = pusher
        pusher.subscribePresence(
            PusherChannel.NOTIFICATIONS.getChannelName(userId),
            ConversationReadListener(readEventChannel),
            "conversation-read-event"
        )
        readEventChannel.reads
            .onEach { subscribeToReadMessages1(it) }
            .launchIn(viewModelScope).also { subscriptionJobs.add(it) }
    }

    private fun subscribeToSendMessages(userId: Int) {
        val pusher = sentMessageChannel.pusherFactory.create(userId).also { subscribedPushers.add(it) }
        sentMessageChannel.pusher = pusher
        pusher.subscribePresence(
            PusherChannel.MOBILE.getChannelName(userId),
            MessageSentListener(sentMessageChannel),
            "message-sent"
        )
        // Messages already in the list are dropped by containsMessage, and repeated consecutive
        // events by distinctUntilChanged; the rest are inserted without shouldNotify.
        sentMessageChannel.sentMessages
            .filter { !containsMessage(messages, it) }
            .distinctUntilChanged()
            .onEach { insertNewMessage(it, userId, false) }
            .launchIn(viewModelScope).also { subscriptionJobs.add(it) }
    }

    private fun subscribeToNewMessages(userId: Int) {
        val pusher = newMessageChannel.pusherFactory.create(userId).also { subscribedPushers.add(it) }
        newMessageChannel.pusher = pusher
        pusher.subscribePresence(
            PusherChannel.MOBILE.getChannelName(userId),
            NewMessageListener(newMessageChannel),
            "new_message"
        )
        // Only messages whose sender is the open member pass; those from anyone else are ignored
        // here. shouldNotify is true so insertNewMessage may mark them read.
        newMessageChannel.messages
            .filter { it.sender == chatMember.value.userId }
            .onEach { insertNewMessage(it, userId, true) }
            .launchIn(viewModelScope).also { subscriptionJobs.add(it) }
    }

    private fun subscribeForTyping(userId: Int) {
        val pusher = typingChannel.pusherFactory.create(userId).also { subscribedPushers.add(it) }
        typingChannel.pusher = pusher
        pusher.subscribePresence(
            PusherChannel.NOTIFICATIONS.getChannelName(userId),
            UserTypingListener(typingChannel),
            "user-typing"
        )
        typingChannel.typings
            .onEach { handleTyping(it) }
            .launchIn(viewModelScope).also { subscriptionJobs.add(it) }
    }

    /**
     * Fetches the next batch for the current member, collapses duplicates inside it with
     * distinct(), and appends only messages not already shown. Example: a batch of 20 that repeats
     * 2 shown messages appends 18 at the older end.
     */
    fun loadMoreItems() {
        viewModelScope.launch {
            val loaded = chatRepository.getChatMessages(chatMember.value.userId, chatMember.value.username)
            val olderMessages = loaded.distinct().filter { !containsMessage(messagesState.value, it) }
            messages.addAll(olderMessages)
            messagesState.value = messages.toList()
        }
    }

    fun navigateToDelete() {
        val visual = ConfirmationDialogVisual(
            DELETE_DIALOG_RESULT,
            resources.getString(R.string.chat_delete_messages_title),
            resources.getString(R.string.no),
            resources.getString(R.string.yes),
            false
        )
        // The dialog navigation is postponed by 100 ms; DELETE_DIALOG_RESULT keys the answer the
        // dialog returns.
        viewModelScope.launch {
            delay(100)
            navigator.navigate(
                NavigationAction(
                    action = NavigationAction.Action.ShowConfirmationDialog(visual)
                )
            )
        }
    }


    /**
     * Returns early on a null or whitespace-only draft. The draft is cleared before the request,
     * and the trimmed text is sent. Example: "  hi " sends "hi".
     */
    fun sendMessage() {
        val text = messageDraft.value ?: return
        if (text.trim().isEmpty()) return

        // Clear input immediately
        messageDraft.value = ""

        viewModelScope.launch {
            isSending.value = true
            val message = chatRepository.sendMessage(
                chatMember.value.userId,
                text.trim(),
                chatMember.value.profile.id
            )
            // insertNewMessage ignores a null result, so a failed send adds nothing, but the
            // display behaviour below still fires.
            insertNewMessage(message, chatMemberFlow.value.userId, false)
            displayBehaviorController.trigger(DisplayBehaviourType.MESSAGE)
            if (message != null) {
                // The conversation-start event is logged only when this send produced the first
                // SENT message and a RECEIVED one exists. Example: one received plus this first
                // reply gives count 1 and both directions, so it logs; a second reply gives count
                // 2 and logs nothing.
                if (messagesState.value.count { it.direction == ChatMessageDirection.SENT } == 1) {
                    val directions = messagesState.value.map { it.direction }
                    // Both sides have written, so the conversation has started
                    if (directions.any { it == ChatMessageDirection.RECEIVED } &&
                        directions.any { it == ChatMessageDirection.SENT }
                    ) {
                        // The payload is the ConversationLog turned into JSON with the engine's
                        // Moshi adapter.
                        analyticsEngine.emitEvent(analyticsEngine.moshi.adapter(ConversationLog::class.java).toJson(ConversationLog(relatedUserId = chatMember.value.userId)))
                    }
                }
                analyticsTracker.track()
            }
            isSending.value = false
        }
    }

    /**
     * Uploads one photo, inserts the result like a sent text message and lowers the pending count;
     * callers set the count before calling.
     */
    internal suspend fun sendSinglePhotoMessage(uri: Uri) {
        val message = chatRepository.sendMediaMessage(uri, chatMember.value.userId, chatMember.value.profile.id)
        insertNewMessage(message, chatMemberFlow.value.userId, false)
        pendingUploadCount.update { it - 1 }
    }

    fun sendPhotos(uris: List<Uri>) {
        if (uris.isEmpty()) return

        if (uris.size == 1) {
            viewModelScope.launch {
                pendingUploadCount.value = 1
                sendSinglePhotoMessage(uris[0])
                displayBehaviorController.trigger(DisplayBehaviourType.MESSAGE)
            }
        } else {
            // Multiple photos — upload in parallel and wait for all of them
            viewModelScope.launch {
                pendingUploadCount.value = uris.size
                // Each upload is a child launch of this coroutine, so uploads run concurrently and
                // joinAll waits for every one before the display behaviour fires once for the
                // batch. Example: three uris set the count to 3, and it falls to 0 as each
                // finishes.
                val jobs = List(uris.size) { index ->
                    launch { sendSinglePhotoMessage(uris[index]) }
                }
                jobs.joinAll()
                displayBehaviorController.trigger(DisplayBehaviourType.MESSAGE)
            }
        }
    }

    fun setChatMember(username: String) {
        viewModelScope.launch {
            isMemberLoading.value = true
            // If no profile is found, isMemberLoading is reset and the previous member and
            // messages are left unchanged.
            val profile = chatRepository.getProfile(username) ?: run {
                isMemberLoading.value = false
                return@launch
            }
            // The member is published before messages are fetched, so flows filtering by
            // chatMember's userId already use the new member while the list is replaced.
            chatMember.value = memberVisualFactory.create(profile)
            // Clearing then refilling replaces the previous conversation instead of merging into
            // it; updateReadStatus then runs on the new list.
            messages.clear()
            messages.addAll(chatRepository.getChatMessages(profile.userId, profile.username))
            messagesState.value = messages.toList()
            updateReadStatus()
            isMemberLoading.value = false
        }
    }

    @OptIn(DelicateCoroutinesApi::class)
    internal fun updateReadStatus() {
        updateReadStatus1()
    }

    fun updateTyping(isTyping: Boolean) {
        // Set synchronously so the draft watcher sees the new state at once; the report for the
        // current member follows in the background.
        this@ChatViewModel.isTyping = isTyping
        viewModelScope.launch {
            chatRepository.messageTyping(chatMember.value.userId, isTyping)
        }
    }

    fun blockMember(navigateBack: () -> Unit) {
        // The block click is logged before the request. Navigation back and the blocked notice
        // come only after blockMember returns.
        analyticsEngine.logOverlayClick(
            OverlayRef.BLOCK,
            positive = true,
            relatedUserId = chatMember.value.userId
        )
        viewModelScope.launch {
            blockRepository.blockMember(chatMember.value.userId)
            analyticsTracker.track()
            navigateBack.invoke()
            navigator.navigate(NavigationAction(action = NavigationAction.Action.MemberBlocked))
        }
    }

    fun deleteConversation(navigateBack: () -> Unit) {
        viewModelScope.launch {
            // The id comes from the newest loaded message. An empty list means nothing to delete,
            // so the screen only waits briefly; navigateBack runs last in both cases.
            val conversationId = messages.firstOrNull()?.conversationId
            if (conversationId != null) {
                analyticsEngine.logOverlayClick(
                    OverlayRef.DELETE_MESSAGE,
                    positive = true,
                    relatedUserId = chatMember.value.userId
                )
                conversationDeleter.deleteConversation(conversationId, chatMember.value.userId)
            } else {
                delay(100)
            }
            navigateBack.invoke()
        }
    }

    /**
     * Adds ChatMessage to start of list unless it is already there
     **/
    fun insertNewMessage(newMessage: ChatMessage?, userId: Int, shouldNotify: Boolean) {
        // containsMessage does not compare bodies, so checking the raw message against stored
        // converted copies still finds duplicates.
        if (newMessage == null) return

        // Prevent inserting duplicate messages
        if (containsMessage(messages, newMessage)) return

        // Message bodies may contain HTML, keep only their text
        val fixedMessage = newMessage.copy(body = textProcessor.fromHtml(newMessage.body))

        // Index 0 keeps the list newest first. The insert is synchronous, so a repeat of the same
        // message right after is caught by the duplicate check.
        messages.add(0, fixedMessage)

        viewModelScope.launch {
            messagesState.value = messages.toList()
            // Marks the conversation read only for incoming real-time messages from the open
            // member, and writes such a message into the conversation's offline cache.
            if (shouldNotify && fixedMessage.sender == chatMember.value.userId) {
                insertNewMessage(this@ChatViewModel, true, fixedMessage.sender, fixedMessage)
            }
        }
    }

    /**
     * Disconnects the client stored on each channel object, which are the ones set during the
     * latest subscription round, and clears the cached profile.
     */
    override fun onCleared() {
        super.onCleared()
        chatRepository.clearCachedProfile()
        newMessageChannel.pusher?.disconnect()
        sentMessageChannel.pusher?.disconnect()
        typingChannel.pusher?.disconnect()
        readEventChannel.pusher?.disconnect()
    }

    private companion object {
        const val DELETE_DIALOG_RESULT = "deleteDialogResultKey"

        /**
         * Two messages count as the same when all seven listed fields match. Body is not compared,
         * and a different status alone makes an otherwise identical message count as new.
         */
        fun containsMessage(list: List<ChatMessage>, message: ChatMessage): Boolean {
            return list.any { other ->
                other.conversationId == message.conversationId &&
                    other.id == message.id &&
                    other.sender == message.sender &&
                    other.timestamp == message.timestamp &&
                    other.messageTime == message.messageTime &&
                    other.status == message.status &&
                    other.directionValue == message.directionValue
            }
        }
    }

    /** What the chat screen reports: opening the member's profile is logged as a page view. */
    sealed class Event {
        data object OpenMemberProfile : Event()
    }

    fun onEvent(event: Event) {
        when (event) {
            Event.OpenMemberProfile -> analyticsEngine.logPageView(PageViewNames.CONVERSATION, goto = PageViewNames.PROFILE)
        }
    }

    sealed class UiEventBase : UiEvent() {
        data object None : UiEventBase()
    }
}
