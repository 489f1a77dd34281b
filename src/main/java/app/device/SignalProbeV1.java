/*
 * Adds no members to SingletonBase. Callers use its static INSTANCE.
 */
package app.device;

public final class SignalProbeV1 extends SingletonBase {

    public static final SignalProbeV1 INSTANCE = new SignalProbeV1();
}
