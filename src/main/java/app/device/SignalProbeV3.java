/*
 * Adds no members to SingletonBase. Callers use its static INSTANCE.
 */
package app.device;

public final class SignalProbeV3 extends SingletonBase {

    public static final SignalProbeV3 INSTANCE = new SignalProbeV3();
}
