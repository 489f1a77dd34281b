package chat2;

import com.pusher.client.Pusher;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import app.pusher.PusherPreferences;

import soltalia.android.ui.chat.ChatTyping;

import kotlinx.coroutines.flow.t_2;
import kotlinx.coroutines.flow.u_2;

/**
 * Decodes ChatTyping payloads and carries the flow that ChatTypingListener emits into.
 */
public final class PusherSubscriptionService {

    public final JsonAdapter<ChatTyping> adapter;

    public final PusherPreferences client;

    public Pusher pusher;

    public final t_2 typingFlow = u_2.a(0, 1, null, 5);

    /**
     * typings is the same flow object as typingFlow.
     */
    public final t_2 typings = typingFlow;

    public PusherSubscriptionService(PusherPreferences client, Moshi moshi) {
        this.client = client;
        this.adapter = moshi.adapter(ChatTyping.class);
    }

}
