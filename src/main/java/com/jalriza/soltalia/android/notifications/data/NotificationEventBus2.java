/*
 * Passes non-null strings to a shared flow that replays nothing and buffers one extra value.
 */
package com.jalriza.soltalia.android.notifications.data;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public final class NotificationEventBus2 {
    public final MutableSharedFlow events = SharedFlowKt.MutableSharedFlow(0, 1, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);

    // Null values are ignored.
    public final void emit(String value) {
        if (value != null) {
            // tryEmit does not suspend; with no subscribers the value is lost because replay is 0.
            this.events.tryEmit(value);
        }
    }
}
