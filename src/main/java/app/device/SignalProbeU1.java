/*
 * Adds no members to SingletonBase. Callers use its static INSTANCE.
 */
package app.device;

public final class SignalProbeU1 extends SingletonBase {

    public static final SignalProbeU1 INSTANCE = new SignalProbeU1();
}
