/*
 * Work unit that records, for one transport context, when the store's next call should happen,
 * measured on the uploader's uptime clock; it returns null.
 */
package transport;

import app.callbacks.ValueResolver;

import runtime.TransportContext;

import store.EventStore;

public final class RescheduleWork implements ValueResolver.Producer {
    public final EventUploader uploader;
    public final TransportContext transportContext;
    public final long delayMs;
    public RescheduleWork(EventUploader eventUploader, TransportContext transportContext, long j) {
        this.uploader = eventUploader;
        this.transportContext = transportContext;
        this.delayMs = j;
    }

    @Override
    public final Object create() {
        final EventUploader uploader = this.uploader;
        final TransportContext transportContext = this.transportContext;
        final long delayMs = this.delayMs;
        EventStore eventStore = uploader.eventStore;
        // The next call time is now plus the delay: with now at 10000 and delayMs at 500, the
        // store records 10500.
        long nextCallTime = uploader.uptimeClock.now() + delayMs;
        eventStore.setNextCallTime(nextCallTime, transportContext);
        return null;
    }
}
