/*
 * Adds no members to SingletonBase. Callers use its static INSTANCE.
 */
package app.device;

public final class SignalProbeX2 extends SingletonBase {

    public static final SignalProbeX2 INSTANCE = new SignalProbeX2();
}
