/*
 * Adds no members to SingletonBase. Callers use its static INSTANCE.
 */
package app.device;

public final class SignalProbeR extends SingletonBase {

    public static final SignalProbeR INSTANCE = new SignalProbeR();
}
