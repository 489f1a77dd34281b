package app.device;

public final class SensorSnapshot {
    public final FingerprintConfig config;
    public final androidx.compose.ui.input.pointer.w_2 pointerInput;

    public SensorSnapshot(FingerprintConfig config, androidx.compose.ui.input.pointer.w_2 pointerInput) {
        this.config = config;
        this.pointerInput = pointerInput;
    }
}
