/*
 * Adds no members to SingletonBase. Callers use its static INSTANCE.
 */
package app.device;

public final class SignalProbeT1 extends SingletonBase {

    public static final SignalProbeT1 INSTANCE = new SignalProbeT1();
}
