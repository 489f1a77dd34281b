/*
 * Adds no members to SingletonBase. Callers use its static INSTANCE.
 */
package app.device;

public final class SignalProbeR2 extends SingletonBase {

    public static final SignalProbeR2 INSTANCE = new SignalProbeR2();
}
