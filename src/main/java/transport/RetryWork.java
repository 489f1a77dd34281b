/*
 * Work unit that reschedules the transport context on the uploader's scheduler; UploadRunnable
 * queues it when no network is connected.
 */
package transport;

import app.callbacks.ValueResolver;

import runtime.TransportContext;

public final class RetryWork implements ValueResolver.Producer {
    public final EventUploader uploader;
    public final TransportContext transportContext;
    public final int attempt;
    public RetryWork(EventUploader eventUploader, TransportContext transportContext, int i) {
        this.uploader = eventUploader;
        this.transportContext = transportContext;
        this.attempt = i;
    }

    @Override
    public final Object create() {
        // The attempt is raised by one here, so attempt 2 is scheduled as 3.
        this.uploader.scheduler.schedule(this.transportContext, this.attempt + 1);
        return null;
    }
}
