/*
 * Adds no members to SingletonBase. Callers use its static INSTANCE.
 */
package app.device;

public final class SignalProbeW5 extends SingletonBase {

    public static final SignalProbeW5 INSTANCE = new SignalProbeW5();
}
