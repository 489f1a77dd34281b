/*
 * Adds no members to SingletonBase. Callers use its static INSTANCE.
 */
package app.device;

public final class SignalProbeS2 extends SingletonBase {

    public static final SignalProbeS2 INSTANCE = new SignalProbeS2();
}
