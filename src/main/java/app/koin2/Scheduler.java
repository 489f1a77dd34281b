/*
 * Contract for scheduling an event with its encoder, reporting through a callback.
 */
package app.koin2;

import callbacks.Callback;

import runtime.Encoder;
import runtime.EventPayload;

public interface Scheduler {

    void schedule(Callback callback, Encoder event, EventPayload event2);

}
