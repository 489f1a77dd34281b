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
        return this.owner.config.verbose ? SensorCollector.collectSensorEvents(this.owner, this.sensor, this.owner.config.minSamples, this.owner.config.sampleIntervalMs, this.owner.config.maxSamples) : EmptyList.INSTANCE;
    }
}
