// Stand-in for the device-fingerprint SDK (no registry serves it): a step's error, see Outcome.
package app.device;

public final class OutcomeFailure extends Outcome {
    public final Throwable error;

    public OutcomeFailure(Throwable error) {
        this.error = error;
    }
}
