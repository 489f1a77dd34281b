// Stand-in for the device-fingerprint SDK's step outcome (no registry serves the SDK): the value of
// a compression step or the error that stopped it.
package app.device;

public abstract class Outcome {
    /** The value of a success, else null. */
    public static Object getOrNull(Outcome outcome) {
        return outcome instanceof OutcomeSuccess ? ((OutcomeSuccess) outcome).value : null;
    }

    /** The value of a success, else {@code fallback}. */
    public static Object getOrDefault(Outcome outcome, Object fallback) {
        return outcome instanceof OutcomeSuccess ? ((OutcomeSuccess) outcome).value : fallback;
    }
}
