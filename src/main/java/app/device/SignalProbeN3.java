/*
 * Adds no members to SingletonBase. Callers use its static INSTANCE.
 */
package app.device;

public final class SignalProbeN3 extends SingletonBase {

    public static final SignalProbeN3 INSTANCE = new SignalProbeN3();
}
