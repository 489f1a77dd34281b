/*
 * Turns events on a per-user presence channel into two signals. subscribe replaces any earlier
 * Pusher client with a new one built from PusherPreferences, binds the single listener and
 * connects. The listener decodes each non-protocol event with Moshi and emits on both flows. Each
 * flow has no replay and one buffer slot that drops the oldest value, so tryEmit never fails. An
 * emission nobody collects is lost, and a slow collector sees only the latest value.
 */
package notificationsettings

import app.pusher.PusherPreferences
import com.pusher.client.Pusher
import com.pusher.client.channel.PresenceChannelEventListener
import com.pusher.client.channel.PusherEvent
import com.pusher.client.channel.User
import com.squareup.moshi.Moshi
import com.talvilio.android.shared.pusher.counter.Counter
import com.talvilio.android.shared.pusher.counter.NotificationType
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Listens on the user's Pusher notification channel: each event's payload is decoded as a
 * [Counter]; its type goes to [notificationTypes] and every event also signals [updateEvents], so
 * counts can be refreshed.
 */
class NotificationSettingsSource(private val client: PusherPreferences, moshi: Moshi) {

    private val adapter = moshi.adapter(Counter::class.java)

    var pusher: Pusher? = null
        private set

    val notificationTypes = MutableSharedFlow<NotificationType>(0, 1, BufferOverflow.DROP_OLDEST)

    val updateEvents = MutableSharedFlow<Unit>(0, 1, BufferOverflow.DROP_OLDEST)

    private val listener = object : PresenceChannelEventListener {
        override fun onEvent(event: PusherEvent) {
            // Pusher's own protocol events carry no notification.
            if (event.eventName.startsWith("pusher")) return
            // A malformed payload makes fromJson throw and a JSON null makes it return null;
            // either way the event is skipped and neither flow emits.
            val counter = runCatching { adapter.fromJson(event.data) }.getOrNull() ?: return
            notificationTypes.tryEmit(counter.notificationType)
            updateEvents.tryEmit(Unit)
        }

        override fun onSubscriptionSucceeded(channelName: String) {}
        override fun onAuthenticationFailure(message: String, e: Exception) {}
        override fun onUsersInformationReceived(channelName: String, users: Set<User>) {}
        override fun userSubscribed(channelName: String, user: User) {}
        override fun userUnsubscribed(channelName: String, user: User) {}
    }

    /** Replaces any earlier connection with one for [userId]. */
    fun subscribe(userId: Int) {
        // Disconnecting first leaves one live connection, so switching users stops the previous
        // user's events.
        pusher?.disconnect()
        val created = client.create(userId)
        pusher = created
        // The listener receives the presence callbacks and, through bindGlobal, every event on the
        // channel; user 42 joins presence-notifications_42.
        created.subscribePresence("presence-notifications_$userId", listener).bindGlobal(listener)
        created.connect()
    }
}
