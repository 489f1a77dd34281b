/*
 * Adds no members to SingletonBase. Callers use its static INSTANCE.
 */
package app.device;

public final class SignalProbeQ2 extends SingletonBase {

    public static final SignalProbeQ2 INSTANCE = new SignalProbeQ2();
}
