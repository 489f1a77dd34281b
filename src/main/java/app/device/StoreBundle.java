/*
 * Pairs a logger with a store that the constructor accepts only as a CachedCodecStore but keeps
 * typed as Marker.
 */
package app.device;

import logging.Logger;

public final class StoreBundle {
    public final Marker store;
    public final Logger logger;

    public StoreBundle(CachedCodecStore cachedCodecStore, Logger logSink) {
        this.store = cachedCodecStore;
        this.logger = logSink;
    }
}
