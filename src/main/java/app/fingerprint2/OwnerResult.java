/*
 * Owner-kind label and detail pair; all state lives in LabeledValue.
 */
package app.fingerprint2;

public final class OwnerResult extends LabeledValue {
    public OwnerResult(String label, String detail) {
        super(label, detail);
    }
}
