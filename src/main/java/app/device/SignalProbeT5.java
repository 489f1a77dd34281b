/*
 * Adds no members to SingletonBase. Callers use its static INSTANCE.
 */
package app.device;

public final class SignalProbeT5 extends SingletonBase {

    public static final SignalProbeT5 INSTANCE = new SignalProbeT5();
}
