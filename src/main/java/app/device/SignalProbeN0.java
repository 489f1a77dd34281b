/*
 * Adds no members to SingletonBase. Callers use its static INSTANCE.
 */
package app.device;

public final class SignalProbeN0 extends SingletonBase {

    public static final SignalProbeN0 INSTANCE = new SignalProbeN0();
}
