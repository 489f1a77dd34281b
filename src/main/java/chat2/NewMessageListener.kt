package chat2

import com.pusher.client.channel.PresenceChannelEventListener
import com.pusher.client.channel.PusherEvent
import com.pusher.client.channel.User
import soltalia.android.ui.chat.NewMessage

/**
 * Feeds "new_message" presence-channel events into [store]'s messages: the ChatMessage each
 * NewMessage payload carries; an undecodable payload is dropped.
 */
class NewMessageListener(private val store: NewMessageChannel) : PresenceChannelEventListener {

    override fun onEvent(event: PusherEvent?) {
        val message = runCatching { store.adapter.fromJson(event?.data ?: return) }.getOrNull() ?: return
        store.messages.tryEmit(message.message)
    }

    override fun onSubscriptionSucceeded(channelName: String) {}
    override fun onAuthenticationFailure(message: String, e: Exception) {}
    override fun onUsersInformationReceived(channelName: String, users: Set<User>) {}
    override fun userSubscribed(channelName: String, user: User) {}
    override fun userUnsubscribed(channelName: String, user: User) {}
}
