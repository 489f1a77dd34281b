// Stand-in for the device-fingerprint SDK (no registry serves it): a step's value, see Outcome.
package app.device;

public final class OutcomeSuccess extends Outcome {
    public final Object value;

    public OutcomeSuccess(Object value) {
        this.value = value;
    }
}
