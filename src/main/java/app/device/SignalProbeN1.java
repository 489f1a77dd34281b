/*
 * Adds no members to SingletonBase. Callers use its static INSTANCE.
 */
package app.device;

public final class SignalProbeN1 extends SingletonBase {

    public static final SignalProbeN1 INSTANCE = new SignalProbeN1();
}
