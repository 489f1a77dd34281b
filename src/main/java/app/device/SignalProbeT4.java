/*
 * Adds no members to SingletonBase. Callers use its static INSTANCE.
 */
package app.device;

public final class SignalProbeT4 extends SingletonBase {

    public static final SignalProbeT4 INSTANCE = new SignalProbeT4();
}
