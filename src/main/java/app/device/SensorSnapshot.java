/*
 * Pairs a FingerprintConfig with a ProbeStrategy object from the pointer package, storing both
 * exactly as passed in.
 */
package app.device;

public final class SensorSnapshot {
    public final FingerprintConfig config;
    public final androidx.compose.ui.input.pointer.ProbeStrategy pointerInput;

    public SensorSnapshot(FingerprintConfig config, androidx.compose.ui.input.pointer.ProbeStrategy pointerInput) {
        this.config = config;
        this.pointerInput = pointerInput;
    }
}
