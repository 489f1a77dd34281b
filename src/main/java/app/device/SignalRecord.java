/*
 * Groups a signal name with a CertificateInfo value and a TimestampHolder, all held in final
 * fields set at construction.
 */
package app.device;

public final class SignalRecord {
    public final String name;
    public final device.CertificateInfo value;
    public final TimestampHolder timestamp;

    public SignalRecord(String name, device.CertificateInfo value, TimestampHolder timestamp) {
        this.name = name;
        this.value = value;
        this.timestamp = timestamp;
    }
}
