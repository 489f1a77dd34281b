/*
 * Work unit whose create result is the batch that loadBatch returns from the uploader's event
 * store for one transport context; it adds no logic of its own.
 */
package transport;

import app.callbacks.ValueResolver;

import runtime.TransportContext;

public final class UploadWork implements ValueResolver.Producer {
    public final EventUploader uploader;
    public final TransportContext transportContext;
    public UploadWork(EventUploader eventUploader, TransportContext transportContext) {
        this.uploader = eventUploader;
        this.transportContext = transportContext;
    }

    @Override
    public final Object create() {
        return this.uploader.eventStore.loadBatch(this.transportContext);
    }
}
