/*
 * Shared state for read receipts: a Moshi adapter for ChatRead, the PusherPreferences, a Pusher
 * slot, and the flow that ChatReadListener emits into.
 */
package chat2;

import com.pusher.client.Pusher;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import app.pusher.PusherPreferences;

import soltalia.android.ui.chat.ChatRead;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public final class PusherConnectionService {

    public final JsonAdapter<ChatRead> adapter;

    public final PusherPreferences pusherFactory;

    /**
     * Starts null; the constructor does not set it.
     */
    public Pusher pusher;

    public final MutableSharedFlow<ChatRead> readFlow = SharedFlowKt.MutableSharedFlow(0, 1, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);

    /**
     * reads is readFlow itself, so emitting into either one reaches the same collectors.
     */
    public final MutableSharedFlow<ChatRead> reads = readFlow;

    public PusherConnectionService(PusherPreferences client, Moshi moshi) {
        this.pusherFactory = client;
        this.adapter = moshi.adapter(ChatRead.class);
    }

}
