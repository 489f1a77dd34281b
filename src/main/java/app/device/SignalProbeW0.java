/*
 * Adds no members to SingletonBase. Callers use its static INSTANCE.
 */
package app.device;

public final class SignalProbeW0 extends SingletonBase {

    public static final SignalProbeW0 INSTANCE = new SignalProbeW0();
}
