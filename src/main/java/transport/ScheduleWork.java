/*
 * Work unit that marks a batch of events failed and then sets the next call time for the transport
 * context; create returns null.
 */
package transport;

import app.callbacks.ValueResolver;

import runtime.TransportContext;

public final class ScheduleWork implements ValueResolver.Producer {
    public final EventUploader uploader;
    public final Iterable events;
    public final TransportContext transportContext;
    public final long delayMs;
    public ScheduleWork(EventUploader eventUploader, Iterable events, TransportContext transportContext, long j) {
        this.uploader = eventUploader;
        this.events = events;
        this.transportContext = transportContext;
        this.delayMs = j;
    }

    @Override
    public final Object create() {
        final EventUploader uploader = this.uploader;
        final Iterable events = this.events;
        final TransportContext transportContext = this.transportContext;
        final long delayMs = this.delayMs;
        // The whole iterable is passed as one group to markFailed, before the next call time is
        // written.
        uploader.eventStore.markFailed(events);
        // Uptime now plus delayMs: for example, 2000 plus 30000 stores 32000 for this context.
        uploader.eventStore.setNextCallTime(uploader.uptimeClock.now() + delayMs, transportContext);
        return null;
    }
}
