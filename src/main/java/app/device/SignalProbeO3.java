/*
 * FingerprintKeys copies this INSTANCE's getKey() into its KEY_O3 constant.
 */
package app.device;

public final class SignalProbeO3 extends SingletonBase {

    public static final SignalProbeO3 INSTANCE = new SignalProbeO3();
}
