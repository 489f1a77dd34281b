/*
 * Adds no members to SingletonBase. Callers use its static INSTANCE.
 */
package app.device;

public final class SignalProbeS extends SingletonBase {

    public static final SignalProbeS INSTANCE = new SignalProbeS();
}
