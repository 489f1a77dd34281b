/*
 * Adds no members to SingletonBase. Callers use its static INSTANCE.
 */
package app.device;

public final class SignalProbeO0 extends SingletonBase {

    public static final SignalProbeO0 INSTANCE = new SignalProbeO0();
}
