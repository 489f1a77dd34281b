/*
 * Work unit for the resolver: create asks the uploader's monitor to clean up and returns null,
 * because it has no result.
 */
package transport;

import app.callbacks.ValueResolver;

public final class CleanupWork implements ValueResolver.Producer {
    public final EventUploader uploader;
    public CleanupWork(EventUploader eventUploader) {
        this.uploader = eventUploader;
    }

    @Override
    public final Object create() {
        this.uploader.monitor.cleanUp();
        return null;
    }
}
