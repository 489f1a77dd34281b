/*
 * Adds no members to SingletonBase. Callers use its static INSTANCE.
 */
package app.device;

public final class SignalProbeR5 extends SingletonBase {

    public static final SignalProbeR5 INSTANCE = new SignalProbeR5();
}
