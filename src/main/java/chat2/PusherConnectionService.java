package chat2;

import com.pusher.client.Pusher;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import app.pusher.PusherPreferences;

import soltalia.android.ui.chat.ChatRead;

import kotlinx.coroutines.flow.t_2;
import kotlinx.coroutines.flow.u_2;

/**
 * Decodes ChatRead payloads and carries the flow that ChatReadListener emits into.
 */
public final class PusherConnectionService {

    public final JsonAdapter<ChatRead> adapter;

    public final PusherPreferences client;

    public Pusher pusher;

    public final t_2 readFlow = u_2.a(0, 1, null, 5);

    /**
     * reads is the same flow object as readFlow.
     */
    public final t_2 reads = readFlow;

    public PusherConnectionService(PusherPreferences client, Moshi moshi) {
        this.client = client;
        this.adapter = moshi.adapter(ChatRead.class);
    }

}
