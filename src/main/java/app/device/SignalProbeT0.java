/*
 * Adds no members to SingletonBase. Callers use its static INSTANCE.
 */
package app.device;

public final class SignalProbeT0 extends SingletonBase {

    public static final SignalProbeT0 INSTANCE = new SignalProbeT0();
}
