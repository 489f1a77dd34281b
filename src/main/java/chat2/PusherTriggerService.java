package chat2;

import com.pusher.client.Pusher;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import app.pusher.PusherPreferences;

import soltalia.android.ui.chat.ChatMessage;

import kotlinx.coroutines.flow.t_2;
import kotlinx.coroutines.flow.u_2;

/**
 * Decodes ChatMessage payloads with Moshi and exposes one flow under two names.
 */
public final class PusherTriggerService {

    public final JsonAdapter<ChatMessage> adapter;

    public final PusherPreferences client;

    public Pusher pusher;

    public final t_2 messageFlow = u_2.a(0, 1, null, 5);

    /**
     * messages is the same object as messageFlow, not a separate flow.
     */
    public final t_2 messages = messageFlow;

    public PusherTriggerService(PusherPreferences client, Moshi moshi) {
        this.client = client;
        this.adapter = moshi.adapter(ChatMessage.class);
    }

}
