/*
 * Collects sensor samples into a caller-supplied list and counts the caller's latch down on each
 * event, so a thread waiting on that latch can continue once enough events have arrived. Both the
 * latch and the list belong to the caller.
 */
package app.device;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import java.util.LinkedList;
import java.util.concurrent.CountDownLatch;

public final class SensorSampleListener implements SensorEventListener {
    public final CountDownLatch latch;
    public final LinkedList readings;

    public SensorSampleListener(CountDownLatch latch, LinkedList readings) {
        this.latch = latch;
        this.readings = readings;
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int i) {
    }

    @Override
    public final void onSensorChanged(SensorEvent sensorEvent) {
        float[] values;
        // The countdown happens before the null checks, so an event with no values still releases
        // the latch but adds no sample.
        this.latch.countDown();
        if (sensorEvent != null) {
            values = sensorEvent.values;
        } else {
            values = null;
        }
        if (values == null) {
            return;
        }
        // Stores the first three values of each event as one list; every event must carry at least
        // three values, or this line throws.
        this.readings.add(kotlin.collections.CollectionsKt.listOf(new Float[]{Float.valueOf(values[0]), Float.valueOf(values[1]), Float.valueOf(values[2])}));
    }
}
