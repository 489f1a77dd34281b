/*
 * Wraps a single long timestamp in an immutable object.
 */
package app.device;

public final class TimestampHolder {
    public final long timestamp;

    public TimestampHolder(long timestamp) {
        this.timestamp = timestamp;
    }
}
