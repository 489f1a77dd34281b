package com.jalriza.soltalia.android.notifications.data;

import kotlinx.coroutines.flow.t_2;
import kotlinx.coroutines.flow.u_2;

public final class NotificationEventBus2 {
    /**
     * Flow with no replay and an extra buffer of one, so values emitted before collection are not
     * replayed.
     */
    public final t_2 events = u_2.a(0, 1, null, 5);

    // Null values are ignored.
    public final void emit(String value) {
        // Null values are dropped rather than emitted.
        if (value != null) {
            this.events.g(value);
        }
    }
}
