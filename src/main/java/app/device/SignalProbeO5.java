/*
 * ProbeStrategy subclass built with 0. It has no static instance, so callers construct it
 * themselves.
 */
package app.device;

public final class SignalProbeO5 extends androidx.compose.ui.input.pointer.ProbeStrategy {

    public SignalProbeO5() {
        super(0);
    }
}
