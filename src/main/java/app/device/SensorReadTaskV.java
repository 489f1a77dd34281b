/*
 * Callable that samples one sensor through SensorCollector.collectSensorEvents when getVerbose()
 * is true, and returns an empty list otherwise.
 */
package app.device;

import android.hardware.Sensor;

import java.util.concurrent.Callable;

import kotlin.collections.EmptyList;

public final class SensorReadTaskV implements Callable {
    public final SensorCollector owner;
    public final Sensor sensor;

    public SensorReadTaskV(SensorCollector owner, Sensor sensor) {
        this.owner = owner;
        this.sensor = sensor;
    }

    @Override
    public final Object call() {
        // getMinSamples() is the sample count, getSampleIntervalMs() the wait limit and
        // getMaxSamples() the sensor delay, in collectSensorEvents' parameter order.
        return this.owner.config.getVerbose() ? SensorCollector.collectSensorEvents(this.owner, this.sensor, this.owner.config.getMinSamples(), this.owner.config.getSampleIntervalMs(), this.owner.config.getMaxSamples()) : EmptyList.INSTANCE;
    }
}
