/*
 * Holds two lists, sensors and errors, in final fields set at construction.
 */
package app.device;

import java.util.List;

public final class SensorResult {
    public final List sensors;
    public final List errors;

    public SensorResult(List sensors, List errors) {
        this.sensors = sensors;
        this.errors = errors;
    }
}
