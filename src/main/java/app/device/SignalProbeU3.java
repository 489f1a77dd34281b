/*
 * Adds no members to SingletonBase. Callers use its static INSTANCE.
 */
package app.device;

public final class SignalProbeU3 extends SingletonBase {

    public static final SignalProbeU3 INSTANCE = new SignalProbeU3();
}
