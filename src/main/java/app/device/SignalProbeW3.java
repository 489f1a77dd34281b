/*
 * ProbeStrategy subclass that passes 0 to super, shared through its static INSTANCE.
 */
package app.device;

public final class SignalProbeW3 extends androidx.compose.ui.input.pointer.ProbeStrategy {

    public static final SignalProbeW3 INSTANCE = new SignalProbeW3();

    public SignalProbeW3() {
        super(0);
    }
}
