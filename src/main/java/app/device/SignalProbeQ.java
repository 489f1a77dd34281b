/*
 * Adds no members to SingletonBase. Callers use its static INSTANCE.
 */
package app.device;

public final class SignalProbeQ extends SingletonBase {

    public static final SignalProbeQ INSTANCE = new SignalProbeQ();
}
