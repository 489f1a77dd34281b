/*
 * Note-kind label and detail pair; all state lives in LabeledValue.
 */
package app.fingerprint2;

public final class NoteResult extends LabeledValue {
    public NoteResult(String label, String detail) {
        super(label, detail);
    }
}
