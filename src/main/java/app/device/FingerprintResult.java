/*
 * Holds three nullable fields; the constructor takes them in the order value, enabled, verified.
 */
package app.device;

public final class FingerprintResult {
    public final Boolean enabled;
    public final Boolean verified;
    public final Integer value;

    public FingerprintResult(Integer num, Boolean bool, Boolean bool2) {
        this.value = num;
        this.enabled = bool;
        this.verified = bool2;
    }
}
