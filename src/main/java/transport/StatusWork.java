/*
 * Work unit whose create result is the event store's countEvents value for one transport context;
 * unlike the units that only act, it returns data rather than null.
 */
package transport;

import app.callbacks.ValueResolver;

import runtime.TransportContext;

public final class StatusWork implements ValueResolver.Producer {
    public final EventUploader uploader;
    public final TransportContext transportContext;
    public StatusWork(EventUploader eventUploader, TransportContext transportContext) {
        this.uploader = eventUploader;
        this.transportContext = transportContext;
    }

    @Override
    public final Object create() {
        return this.uploader.eventStore.countEvents(this.transportContext);
    }
}
