/*
 * Holds the parts of the new-message channel: a Moshi adapter for NewMessage, the given
 * PusherPreferences, a Pusher slot and two flows with no replay and one buffer slot each.
 */
package chat2;

import com.pusher.client.Pusher;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import app.pusher.PusherPreferences;

import soltalia.android.ui.chat.ChatMessage;
import soltalia.android.ui.chat.NewMessage;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public final class NewMessageChannel {

    public final JsonAdapter<NewMessage> adapter;

    public final PusherPreferences pusherFactory;

    /**
     * Null until assigned elsewhere; the constructor leaves it unset.
     */
    public Pusher pusher;

    public final MutableSharedFlow messageFlow = SharedFlowKt.MutableSharedFlow(0, 1, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);

    /**
     * Alias, not a copy: events and messageFlow are one raw-typed flow.
     */
    public final MutableSharedFlow events = messageFlow;

    public final MutableSharedFlow<ChatMessage> eventFlow = SharedFlowKt.MutableSharedFlow(0, 1, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);

    /**
     * messages aliases eventFlow, which carries ChatMessage rather than NewMessage.
     */
    public final MutableSharedFlow<ChatMessage> messages = eventFlow;

    public NewMessageChannel(PusherPreferences client, Moshi moshi) {
        this.pusherFactory = client;
        this.adapter = moshi.adapter(NewMessage.class);
    }

}
