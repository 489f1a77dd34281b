/*
 * Adds no members to SingletonBase. Callers use its static INSTANCE.
 */
package app.device;

public final class SignalProbeM extends SingletonBase {

    public static final SignalProbeM INSTANCE = new SignalProbeM();
}
