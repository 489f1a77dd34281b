package chat2;

import com.pusher.client.Pusher;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import app.pusher.PusherPreferences;

import soltalia.android.ui.chat.NewMessage;

import kotlinx.coroutines.flow.t_2;
import kotlinx.coroutines.flow.u_2;

/**
 * Decodes NewMessage payloads with Moshi and carries two flows. The paired fields are aliases of
 * the same objects.
 */
public final class NewMessageChannel {

    public final JsonAdapter<NewMessage> adapter;

    public final PusherPreferences client;

    public Pusher pusher;

    public final t_2 messageFlow = u_2.a(0, 1, null, 5);

    /**
     * events is the same flow object as messageFlow. Emitting through either name reaches every
     * collector of both.
     */
    public final t_2 events = messageFlow;

    public final t_2 eventFlow = u_2.a(0, 1, null, 5);

    /**
     * messages aliases eventFlow in the same way.
     */
    public final t_2 messages = eventFlow;

    public NewMessageChannel(PusherPreferences client, Moshi moshi) {
        this.client = client;
        this.adapter = moshi.adapter(NewMessage.class);
    }

}
