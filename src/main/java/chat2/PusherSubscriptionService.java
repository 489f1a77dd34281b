/*
 * Shared state for typing signals: a Moshi ChatTyping adapter, the PusherPreferences, a Pusher
 * slot, and the flow that ChatTypingListener emits into.
 */
package chat2;

import com.pusher.client.Pusher;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import app.pusher.PusherPreferences;

import soltalia.android.ui.chat.ChatTyping;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public final class PusherSubscriptionService {

    public final JsonAdapter<ChatTyping> adapter;

    public final PusherPreferences pusherFactory;

    public Pusher pusher;

    /**
     * No replay, one extra buffer slot and SUSPEND on overflow, so a collector that subscribes
     * late sees only later updates.
     */
    public final MutableSharedFlow<ChatTyping> typingFlow = SharedFlowKt.MutableSharedFlow(0, 1, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);

    public final MutableSharedFlow<ChatTyping> typings = typingFlow;

    public PusherSubscriptionService(PusherPreferences client, Moshi moshi) {
        this.pusherFactory = client;
        this.adapter = moshi.adapter(ChatTyping.class);
    }

}
