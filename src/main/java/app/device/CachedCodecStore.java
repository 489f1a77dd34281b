/*
 * Pairs a MutableStore with a codec; the field is typed as ByteCodec, but the constructor only
 * accepts a ScrambledDeflateCodec.
 */
package app.device;

import store.MutableStore;

public final class CachedCodecStore implements Marker {
    public final MutableStore store;
    public final ByteCodec codec;

    public CachedCodecStore(MutableStore mutableStore, ScrambledDeflateCodec scrambledDeflateCodec) {
        this.store = mutableStore;
        this.codec = scrambledDeflateCodec;
    }
}
