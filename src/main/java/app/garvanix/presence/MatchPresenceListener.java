/*
 * Presence-channel listener that turns any non-null event on its channel into a Logout navigation
 * action sent through the holder's NavigationDispatcher. All other callbacks, including
 * authentication failure, are left empty.
 */
package app.garvanix.presence;

import com.pusher.client.channel.Channel;
import com.pusher.client.channel.PresenceChannelEventListener;
import com.pusher.client.channel.PusherEvent;
import com.pusher.client.channel.User;

import soltalia.android.ui.navigation.NavigationAction;

import java.util.Set;

public final class MatchPresenceListener implements PresenceChannelEventListener {

    /**
     * Shared with ChatRepositoryCache so the current presenceChannel is read when an event
     * arrives, not at construction.
     */
    public final ChatRepositoryCache holder;

    public MatchPresenceListener(ChatRepositoryCache holder) {
        this.holder = holder;
    }

    @Override
    public final void onAuthenticationFailure(String str, Exception exc) {
    }

    @Override
    public final void onEvent(PusherEvent pusherEvent) {
        if (pusherEvent != null) {
            ChatRepositoryCache holder = this.holder;
            Channel channel = holder.presenceChannel;
            // Dispatches when no channel is stored yet or the stored one is subscribed; an event
            // arriving while the stored channel is not subscribed is dropped.
            if (channel == null || channel.isSubscribed()) {
                NavigationAction mainRoute = new NavigationAction(
                        new NavigationAction.Action.Logout(false)
                );
                holder.navigationDispatcher.dispatch(mainRoute);
            }
        }
    }

    @Override
    public final void onSubscriptionSucceeded(String str) {
    }

    @Override
    public final void onUsersInformationReceived(String str, Set<User> set) {
    }

    @Override
    public final void userSubscribed(String str, User user) {
    }

    @Override
    public final void userUnsubscribed(String str, User user) {
    }
}
