/*
 * Shared base holding an immutable label and detail pair; subclasses only tag the kind.
 */
package app.fingerprint2;

public abstract class LabeledValue {
    public final String label;
    public final String detail;

    public LabeledValue(String label, String detail) {
        this.label = label;
        this.detail = detail;
    }
}
