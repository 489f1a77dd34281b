/*
 * Holds the Moshi ChatMessage adapter, the given PusherPreferences, an initially null Pusher slot,
 * and one ChatMessage flow exposed under two names.
 */
package chat2;

import com.pusher.client.Pusher;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import app.pusher.PusherPreferences;

import soltalia.android.ui.chat.ChatMessage;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public final class PusherTriggerService {

    public final JsonAdapter<ChatMessage> adapter;

    public final PusherPreferences pusherFactory;

    public Pusher pusher;

    /**
     * Replay 0 with one buffer slot: values emitted before a collector subscribes are not kept for
     * it.
     */
    public final MutableSharedFlow<ChatMessage> messageFlow = SharedFlowKt.MutableSharedFlow(0, 1, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);

    /**
     * sentMessages is the same object as messageFlow, not a separate flow.
     */
    public final MutableSharedFlow<ChatMessage> sentMessages = messageFlow;

    public PusherTriggerService(PusherPreferences client, Moshi moshi) {
        this.pusherFactory = client;
        // The adapter is built once here from the given Moshi instance and reused afterwards.
        this.adapter = moshi.adapter(ChatMessage.class);
    }

}
