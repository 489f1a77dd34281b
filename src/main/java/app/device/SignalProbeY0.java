/*
 * Adds no members to SingletonBase. Callers use its static INSTANCE.
 */
package app.device;

public final class SignalProbeY0 extends SingletonBase {

    public static final SignalProbeY0 INSTANCE = new SignalProbeY0();
}
