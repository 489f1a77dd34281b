/*
 * Adds no members to SingletonBase. Callers use its static INSTANCE.
 */
package app.device;

public final class SignalProbeQ5 extends SingletonBase {

    public static final SignalProbeQ5 INSTANCE = new SignalProbeQ5();
}
