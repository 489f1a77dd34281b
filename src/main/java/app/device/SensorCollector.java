package app.device;

import android.hardware.Sensor;
import android.hardware.SensorManager;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import kotlin.collections.EmptyList;

public final class SensorCollector {
    public final SensorManager sensorManager;
    public final FingerprintConfig config;

    public SensorCollector(SensorManager sensorManager, FingerprintConfig config) {
        this.sensorManager = sensorManager;
        this.config = config;
    }

    /*
         * Collects sensor events from a single sensor.
         *
         * @param sensor - the sensor to collect events from. If null, an empty list is returned.
         * @param maxSamples - the number of events after which waiting stops early.
         * @param timeoutMs - the maximum time to wait for events, in milliseconds.
         * @param delay - the delay between samples in microseconds.
         * @return the collected events. The list may have fewer elements than
         * maxSamples, if the timeout occurs.
         */
    public static final List collectSensorEvents(SensorCollector collector, Sensor sensor, int maxSamples, long timeoutMs, int delay) {
        List events;
        if (sensor == null) {
            events = EmptyList.INSTANCE;
        } else {
            CountDownLatch enoughEvents = new CountDownLatch(maxSamples);
            LinkedList collectedEvents = new LinkedList<>();
            SensorSampleListener sensorEventListener = new SensorSampleListener(enoughEvents, collectedEvents);
            SensorManager sensorManager = collector.sensorManager;
            sensorManager.registerListener(sensorEventListener, sensor, delay);

            try {
                enoughEvents.await(timeoutMs, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
            }

            sensorManager.unregisterListener(sensorEventListener);
            events = collectedEvents;
        }
        return events;
    }

}
