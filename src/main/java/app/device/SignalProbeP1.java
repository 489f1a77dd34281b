/*
 * Adds no members to SingletonBase. Callers use its static INSTANCE.
 */
package app.device;

public final class SignalProbeP1 extends SingletonBase {

    public static final SignalProbeP1 INSTANCE = new SignalProbeP1();
}
