/*
 * Keeps one Pusher connection per user for a logout presence channel. subscribe drops any earlier
 * connection, creates a fresh client through the PusherPreferences field, and subscribes with a
 * MatchPresenceListener. That listener reads this object's presenceChannel and
 * navigationDispatcher.
 */
package app.garvanix.presence;

import com.pusher.client.Pusher;
import com.pusher.client.channel.PresenceChannel;

import navigation.NavigationDispatcher;
import app.pusher.PusherPreferences;

public final class ChatRepositoryCache {

    public final PusherPreferences matchRepository;

    public final NavigationDispatcher navigationDispatcher;

    public Pusher pusher;
    public PresenceChannel presenceChannel;

    public String channelName;

    public ChatRepositoryCache(
            PusherPreferences matchRepository,
            NavigationDispatcher navigationDispatcher) {
        this.matchRepository = matchRepository;
        this.navigationDispatcher = navigationDispatcher;
        channelName = "";
    }

    /**
     * Subscribes a new client to the user's logout channel; a "logout" event on it makes
     * MatchPresenceListener log the app out.
     */
    public final void subscribe(int userId) {
        // Disconnecting first keeps a repeated subscribe from leaving the previous client
        // connected.
        if (pusher != null) {
            pusher.disconnect();
        }
        // For example, userId 42 gives the channel presence-logout_42.
        channelName = "presence-logout_" + userId;
        pusher = matchRepository.create(userId);
        presenceChannel = pusher.subscribePresence(channelName, new MatchPresenceListener(this), "logout");
    }
}
