/*
 * Adds no members to SingletonBase. Callers use its static INSTANCE.
 */
package app.device;

public final class SignalProbeO1 extends SingletonBase {

    public static final SignalProbeO1 INSTANCE = new SignalProbeO1();
}
