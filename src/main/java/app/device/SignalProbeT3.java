/*
 * Adds no members to SingletonBase. Callers use its static INSTANCE.
 */
package app.device;

public final class SignalProbeT3 extends SingletonBase {

    public static final SignalProbeT3 INSTANCE = new SignalProbeT3();
}
