/*
 * Adds no members to SingletonBase. Callers use its static INSTANCE.
 */
package app.device;

public final class SignalProbeU0 extends SingletonBase {

    public static final SignalProbeU0 INSTANCE = new SignalProbeU0();
}
