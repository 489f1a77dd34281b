/*
 * Holds one SensorManager, assigned after the constructor reads the shared default config from
 * FingerprintCollector2.
 */
package app.device;

import android.hardware.SensorManager;

public final class SensorManagerHolder {
    public final SensorManager sensorManager;

    public SensorManagerHolder(SensorManager sensorManager) {
        // Reading the shared config initializes FingerprintConfigs.
        FingerprintConfig config = FingerprintCollector2.defaultConfig;
        this.sensorManager = sensorManager;
    }
}
