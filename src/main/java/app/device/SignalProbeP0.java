/*
 * Adds no members to SingletonBase. Callers use its static INSTANCE.
 */
package app.device;

public final class SignalProbeP0 extends SingletonBase {

    public static final SignalProbeP0 INSTANCE = new SignalProbeP0();
}
