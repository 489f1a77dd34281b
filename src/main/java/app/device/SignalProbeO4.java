/*
 * Adds no members to SingletonBase. Callers use its static INSTANCE.
 */
package app.device;

public final class SignalProbeO4 extends SingletonBase {

    public static final SignalProbeO4 INSTANCE = new SignalProbeO4();
}
