package chat2;

import com.pusher.client.Pusher;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import app.pusher.PusherPreferences;

import soltalia.android.ui.chat.ChatTyping;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

/**
 * Decodes ChatTyping payloads and carries the flow that ChatTypingListener emits into.
 */
public final class PusherSubscriptionService {

    public final JsonAdapter<ChatTyping> adapter;

    public final PusherPreferences client;

    public Pusher pusher;

    public final MutableSharedFlow typingFlow = SharedFlowKt.MutableSharedFlow(0, 1, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);

    /**
     * typings is the same flow object as typingFlow.
     */
    public final MutableSharedFlow typings = typingFlow;

    public PusherSubscriptionService(PusherPreferences client, Moshi moshi) {
        this.client = client;
        this.adapter = moshi.adapter(ChatTyping.class);
    }

}
