/*
 * Bundles four collaborators. The field names do not follow their types: codec holds the
 * MutableStore and store holds the FingerprintRequestFactory, so read the declared types before
 * using them.
 */
package app.device;

import store.MutableStore;

public final class ClientComponents {
    public final FingerprintCollector service;
    public final FingerprintRequestFactory store;
    public final SessionTracker sensors;
    public final MutableStore codec;

    public ClientComponents(FingerprintCollector fingerprintCollector, FingerprintRequestFactory fingerprintRequestFactory, SessionTracker sessionTracker, MutableStore mutableStore) {
        this.service = fingerprintCollector;
        this.store = fingerprintRequestFactory;
        this.sensors = sessionTracker;
        this.codec = mutableStore;
    }
}
