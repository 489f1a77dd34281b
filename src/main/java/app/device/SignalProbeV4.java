/*
 * FingerprintKeys copies this INSTANCE's getKey() into its KEY_V4 constant.
 */
package app.device;

public final class SignalProbeV4 extends SingletonBase {

    public static final SignalProbeV4 INSTANCE = new SignalProbeV4();
}
