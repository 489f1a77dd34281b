/*
 * Turns each presence-channel event into a ChatRead and pushes it into the read flow of the given
 * PusherConnectionService; every other callback is empty.
 */
package chat2;

import com.pusher.client.channel.PresenceChannelEventListener;
import com.pusher.client.channel.PusherEvent;
import com.pusher.client.channel.User;

import soltalia.android.ui.chat.ChatRead;

import java.util.Set;

public final class ChatReadListener implements PresenceChannelEventListener {

    public final PusherConnectionService store;

    public ChatReadListener(PusherConnectionService store) {
        this.store = store;
    }

    @Override
    public final void onAuthenticationFailure(String message, Exception e) {}

    @Override
    public final void onEvent(PusherEvent event) {
        if (event == null) {
            return;
        }
        ChatRead value;
        try {
            value = store.adapter.fromJson(event.getData());
        } catch (java.io.IOException e) {
            value = null;
        }
        if (value == null) {
            value = new ChatRead();
        }
        // tryEmit never suspends and its result is ignored, so a value arriving while the one-slot
        // buffer is full is lost.
        store.readFlow.tryEmit(value);
    }

    @Override
    public final void onSubscriptionSucceeded(String channelName) {}

    @Override
    public final void onUsersInformationReceived(String channelName, Set<User> users) {}

    @Override
    public final void userSubscribed(String channelName, User user) {}

    @Override
    public final void userUnsubscribed(String channelName, User user) {}
}
