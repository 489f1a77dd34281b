/*
 * Adds no members to SingletonBase. Callers use its static INSTANCE.
 */
package app.device;

public final class SignalProbeS1 extends SingletonBase {

    public static final SignalProbeS1 INSTANCE = new SignalProbeS1();
}
