/*
 * Callable that samples one sensor through SensorCollector.collectSensorEvents when the owner's
 * config reports getEnabled() true, and returns an empty list otherwise.
 */
package app.device;

import android.hardware.Sensor;

import java.util.concurrent.Callable;

import kotlin.collections.EmptyList;

public final class SensorReadTask implements Callable {
    public final SensorCollector owner;
    public final Sensor sensor;

    public SensorReadTask(SensorCollector owner, Sensor sensor) {
        this.owner = owner;
        this.sensor = sensor;
    }

    @Override
    public final Object call() {
        // getMinDelay() is the sample count, getTimeoutMs() the wait limit and getMaxDelay() the
        // sensor delay, following collectSensorEvents' parameter order.
        return this.owner.config.getEnabled() ? SensorCollector.collectSensorEvents(this.owner, this.sensor, this.owner.config.getMinDelay(), this.owner.config.getTimeoutMs(), this.owner.config.getMaxDelay()) : EmptyList.INSTANCE;
    }
}
