/*
 * ProbeStrategy subclass that passes 0 to its super constructor, with two separate static
 * instances, INSTANCE and SECOND_INSTANCE.
 */
package app.device;

public final class SignalProbeN2 extends androidx.compose.ui.input.pointer.ProbeStrategy {

    public static final SignalProbeN2 INSTANCE = new SignalProbeN2();
    public static final SignalProbeN2 SECOND_INSTANCE = new SignalProbeN2();

    public SignalProbeN2() {
        super(0);
    }
}
