package chat2

import com.pusher.client.channel.PresenceChannelEventListener
import com.pusher.client.channel.PusherEvent
import com.pusher.client.channel.User
import soltalia.android.ui.chat.ChatMessage

/**
 * Feeds "message-sent" presence-channel events into [store]'s sentMessages as ChatMessage values,
 * the way ChatReadListener feeds reads; an undecodable payload gives a default ChatMessage.
 */
class MessageSentListener(private val store: PusherTriggerService) : PresenceChannelEventListener {

    override fun onEvent(event: PusherEvent?) {
        if (event == null) return
        store.sentMessages.tryEmit(runCatching { store.adapter.fromJson(event.data) }.getOrNull() ?: ChatMessage())
    }

    override fun onSubscriptionSucceeded(channelName: String) {}
    override fun onAuthenticationFailure(message: String, e: Exception) {}
    override fun onUsersInformationReceived(channelName: String, users: Set<User>) {}
    override fun userSubscribed(channelName: String, user: User) {}
    override fun userUnsubscribed(channelName: String, user: User) {}
}
