/*
 * Handles typing signals: each presence-channel event is parsed into a ChatTyping and pushed into
 * the typingFlow of the given PusherSubscriptionService; the remaining callbacks do nothing.
 */
package chat2;

import com.pusher.client.channel.PresenceChannelEventListener;
import com.pusher.client.channel.PusherEvent;
import com.pusher.client.channel.User;

import soltalia.android.ui.chat.ChatTyping;

import java.util.Set;

public final class ChatTypingListener implements PresenceChannelEventListener {

    public final PusherSubscriptionService store;

    public ChatTypingListener(PusherSubscriptionService store) {
        this.store = store;
    }

    @Override
    public final void onAuthenticationFailure(String message, Exception e) {}

    @Override
    public final void onEvent(PusherEvent event) {
        if (event == null) {
            return;
        }
        ChatTyping value;
        try {
            value = store.adapter.fromJson(event.getData());
        } catch (java.io.IOException e) {
            // On IOException, as on a null parse result, a default ChatTyping is sent instead, so
            // collectors never receive null.
            value = null;
        }
        if (value == null) {
            value = new ChatTyping();
        }
        // Non-suspending emit with the result unchecked: when the single extra buffer slot is
        // full, this typing update is dropped.
        store.typingFlow.tryEmit(value);
    }

    @Override
    public final void onSubscriptionSucceeded(String message) {}

    @Override
    public final void onUsersInformationReceived(String channelName, Set<User> users) {}

    @Override
    public final void userSubscribed(String channelName, User user) {}

    @Override
    public final void userUnsubscribed(String channelName, User user) {}
}
