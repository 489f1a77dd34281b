/*
 * ProbeStrategy subclass that passes 0 to super, shared through its static INSTANCE.
 */
package app.device;

public final class SignalProbeV2 extends androidx.compose.ui.input.pointer.ProbeStrategy {

    public static final SignalProbeV2 INSTANCE = new SignalProbeV2();

    public SignalProbeV2() {
        super(0);
    }
}
