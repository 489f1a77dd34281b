package app.device;

import sinks.LogSink;

public final class StoreBundle {
    public final Marker store;
    public final LogSink logger;

    public StoreBundle(CachedCodecStore cachedCodecStore, LogSink logSink) {
        this.store = cachedCodecStore;
        this.logger = logSink;
    }
}
