package app.fingerprint2;

/**
 * Typed label-and-detail result; the subclass type is its only distinction.
 */
public final class UnknownResult extends LabeledValue {
    public UnknownResult(String label, String detail) {
        super(label, detail);
    }

    // Each set bit of the mask puts "Unknown" in place of that argument.
    public UnknownResult(String detail, int defaults) {
        // With defaults 1, the label is "Unknown" and the detail stays as passed; with 0, the
        // label is null.
        super((defaults & 1) != 0 ? "Unknown" : null, (defaults & 2) != 0 ? "Unknown" : detail);
    }
}
