/*
 * Adds no members to SingletonBase. Callers use its static INSTANCE.
 */
package app.device;

public final class SignalProbeT extends SingletonBase {

    public static final SignalProbeT INSTANCE = new SignalProbeT();
}
