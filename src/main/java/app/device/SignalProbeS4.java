/*
 * Adds no members to SingletonBase. Callers use its static INSTANCE.
 */
package app.device;

public final class SignalProbeS4 extends SingletonBase {

    public static final SignalProbeS4 INSTANCE = new SignalProbeS4();
}
