/*
 * Adds no members to SingletonBase. Callers use its static INSTANCE.
 */
package app.device;

public final class SignalProbeV0 extends SingletonBase {

    public static final SignalProbeV0 INSTANCE = new SignalProbeV0();
}
