/*
 * Loads, sends and caches chat messages and the chat partner's profile, choosing between the
 * network API and the local DAO. getChatMessages picks a source from the offline-chatting flag and
 * connectivity, then feeds the page count back into the shared paging tracker, which getMessages
 * reads for page and page size. Sent messages go through the API, and the returned message is
 * written into the stored chat by updateDbForNewMessage. Failures are caught with runCatching and
 * turned into empty lists, null or a failed Result.
 */
package com.talvilio.data.chat.data

import android.net.Uri
import app.chat.api.ChatApi
import chat.ChatMessageEntity
import chat.OpenedChatProfile
import chatstate.ChatStateTracker
import com.jalriza.soltalia.android.database.data.chat.ChatDao
import com.talvilio.android.shared.remoteconfig.domain.FeatureConfig
import com.talvilio.data.chat.model.network.response.ChatMessagesWrapper
import connectivity.ConnectionMonitor
import featureflag.FeatureFlag as FeatureType
import soltalia.android.architecture.extensions.fold as orElse
import soltalia.android.architecture.extensions.getOrNullValue as orNull
import soltalia.android.ui.chat.ChatMessage
import soltalia.android.ui.data.profile.Profile
import soltalia.android.ui.extensions.PageTracker
import okhttp3.RequestBody.Companion.toRequestBody

class ChatRepository(
	private val api: ChatApi,
	private val featureConfig: FeatureConfig,
	private val connectionMonitor: ConnectionMonitor,
	private val chatDao: ChatDao,
	private val messageMapper: ChatMessageMapper,
	private val sessionStore: ChatStateTracker,
	private val mediaRequestFactory: UriFilePartFactory,
) {
	/**
	 * Shared paging state: getMessages reads currentPage and pageSize from it, and getChatMessages
	 * advances it and records the total page count.
	 */
	val paging: PageTracker = ChatDataItem(20 /*message pagination offset*/)

	suspend fun getChatMessages(
		conversationId: Int,
		viewerId: String,
	): List<ChatMessage> = runCatching {
		// With the flag on and no connection, only the stored chat is read. Its wrapper always
		// carries pageCount 0, and that 0 is then passed to setTotalPages.
		val messagesResp = if (featureConfig.isEnabled(FeatureType.OFFLINE_CHATTING_A).not()) {
			// With offline chatting off, the page requested is paging.currentPage().
			getMessages(conversationId = paging.nextPage(), viewerId = viewerId)
		} else {
			if (connectionMonitor.isConnected()) {
				fetchMessages(
					conversationId = paging.nextPage(),
					otherUserId = conversationId,
					viewerId = viewerId,
				)
			} else {
				getLocalMessages(conversationId = conversationId)
			}
		}
		// messagesResp is null when the network call failed, so setTotalPages receives null in
		// that case.
		paging.setTotalPages(messagesResp?.pageCount)
		messagesResp?.messages ?: emptyList()
	}.orElse {
		// Any exception thrown above, including one from the DAO, yields an empty list instead of
		// propagating.
		emptyList()
	}

	/**
	 * The stored chat is read by the same id that fetchMessages writes as uid. A missing chat
	 * gives an empty wrapper rather than null.
	 */
	suspend fun getLocalMessages(conversationId: Int) = chatDao.getChat(conversationId)
		?.messages
		?.map { msg ->
			ChatMessage(
				conversationId = msg.conversationId,
				id = msg.id,
				body = msg.body,
				sender = msg.sender,
				timestamp = msg.timestamp,
				originalTimestamp = msg.originalTimestamp,
				messageTime = msg.messageTime,
				directionValue = msg.directionValue,
				tsSeen = msg.tsSeen,
				typeId = msg.typeId,
				media = ChatMessage.Media(
					typeId = msg.typeId,
					thumbnailUrl = msg.mediaThumbnailUrl,
					url = msg.mediaUrl,
				),
			)
		}?.let {
			ChatMessagesWrapper(
				messages = it,
				pageCount = 0,
				currentPage = 0,
			)
		} ?: ChatMessagesWrapper(
		messages = emptyList(),
		pageCount = 0,

		currentPage = 0,
	)

	/**
	 * API exceptions and a missing response or conversations field all become null.
	 */
	suspend fun getMessages(conversationId: Int, viewerId: String): ChatMessagesWrapper? = runCatching {
		api.getConversations(
			username = viewerId,
			page = paging.currentPage(),
			perPage = paging.pageSize()
		).response?.conversations
	}.orNull()

	suspend fun fetchMessages(
		conversationId: Int,
		otherUserId: Int,
		viewerId: String,
	) = getMessages(conversationId = conversationId, viewerId = viewerId)
		?.also {
			// Only the first page is cached locally
			if (it.currentPage == 1) {
				val messages = it.messages?.map { entity ->
					messageMapper.map(entity)
				} ?: emptyList()
				// Stores the page under otherUserId, which getLocalMessages later reads back as
				// its conversationId.
				chatDao.insertChat(
					ChatMessageEntity(
						uid = otherUserId,
						messages = messages
					)
				)
			}
		}

	suspend fun messageTyping(receiverId: Int, typing: Boolean): Result<Unit> = runCatching {
		// The API takes the typing state as 1 or 0. The following map discards the response, so
		// callers only see success or the caught failure.
		val typingState = if (typing) 1 else 0
		api.sendTypingStatus(userid = receiverId, typing = typingState)
	}
		.map { }

	suspend fun readMessages(
		conversationId: Int,
		viewerId: Int,
	): Result<Unit> = runCatching {
		// conversationId is sent as readBy and viewerId as readFrom.
		api.markConversationRead(readBy = conversationId, readFrom = viewerId)
	}.map { }


	suspend fun sendMessage(
		conversationId: Int,
		message: String,
		genderId: Int,
	): ChatMessage? = runCatching {
		val messageResponse = api.sendMessage(
			userid = conversationId,
			text = message,
			genderId = genderId
		)
		val newMessage = messageResponse.response?.message
		// updateDbForNewMessage swallows its own errors, so the sent message is still returned
		// when caching it fails.
		updateDbForNewMessage(
			conversationId = conversationId,
			newMessage = newMessage
		)
		newMessage
	}.orNull()


	suspend fun sendMediaMessage(
		media: Uri,
		conversationId: Int,
		genderId: Int,
	): ChatMessage? = runCatching {

		val uid = conversationId.toString().toRequestBody()
		val genderIdBody = genderId.toString().toRequestBody()
		val imageParts = mediaRequestFactory.createPart(media)

		// A resolved type such as "image/jpeg" becomes "photo" and "video/mp4" becomes "video". A
		// null or other type sends an empty type field.
		val mediaType = mediaRequestFactory.resolver.getType(media).orEmpty()
		val payload = when {
			mediaType.contains("image") -> "photo"
			mediaType.contains("video") -> "video"
			else -> ""
		}.toRequestBody()

		val newMessageResponse = api.sendMediaMessage(
			userid = uid,
			genderId = genderIdBody,
			type = payload,
			file = imageParts
		)
		val newMessage = newMessageResponse.response?.message
		updateDbForNewMessage(
			conversationId = conversationId,
			newMessage = newMessage
		)
		newMessage
	}.orNull()

	suspend fun updateDbForNewMessage(
		conversationId: Int,
		newMessage: ChatMessage?,
	) {
		// A null message means the server returned none, so nothing is cached.
		if (newMessage == null) return
		runCatching {
			val message = messageMapper.map(newMessage)
			chatDao.insertChatMember(conversationId, message)
		}
	}

	/**
	 * The chat partner's profile: the one held for the open chat when it is [username]'s, else
	 * loaded and held; when it can't be loaded, the one the inbox handed over from its stored row
	 * (null if none). A blocked member is flagged as the member profile flags it (isBlocked).
	 */
	suspend fun getProfile(username: String): Profile? {
		// A held profile for another username is skipped, not cleared. It is replaced only after a
		// successful load.
		sessionStore.profile?.takeIf { it.username == username }?.let { return it }
		return runCatching {
			val wrapper = api.getProfile(username).response
			wrapper?.profile?.apply {
				// Only an explicit true marks the profile as blocked; a null flag counts as not
				// blocked.
				isBlocked = wrapper.blocked == true
			}
		}.orNull()?.also { sessionStore.profile = it } ?: OpenedChatProfile.profile?.takeIf { it.username == username }
	}

	fun clearCachedProfile() {
		// The next getProfile call then loads from the API instead of reusing the held profile.
		sessionStore.profile = null
	}
}
