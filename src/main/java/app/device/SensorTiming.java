/*
 * Value type made of three nanosecond longs: start, interval and timeout. Equality and hashing
 * both cover all three fields, so instances with the same numbers behave as the same map key.
 */
package app.device;

public final class SensorTiming {
    public final long startNanos;
    public final long intervalNanos;
    public final long timeoutNanos;

    public SensorTiming(long startNanos, long intervalNanos, long timeoutNanos) {
        this.startNanos = startNanos;
        this.intervalNanos = intervalNanos;
        this.timeoutNanos = timeoutNanos;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof SensorTiming)) {
                return false;
            } else {
                SensorTiming timing = (SensorTiming)other;
                if (!(this.startNanos == timing.startNanos)) {
                    return false;
                } else if (!(this.intervalNanos == timing.intervalNanos)) {
                    return false;
                } else if (!(this.timeoutNanos == timing.timeoutNanos)) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int startHash = Long.hashCode(this.startNanos);
        // Combines the hashes in field order as ((h(start)*31)+h(interval))*31+h(timeout), with
        // int overflow wrapping silently.
        int combined = (startHash * 31 + Long.hashCode(this.intervalNanos)) * 31;
        return combined + Long.hashCode(this.timeoutNanos);
    }

    @Override
    public final String toString() {
        return "";
    }
}
