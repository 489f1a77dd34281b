/*
 * FingerprintKeys copies this INSTANCE's getKey() into its KEY_T2 constant.
 */
package app.device;

public final class SignalProbeT2 extends SingletonBase {

    public static final SignalProbeT2 INSTANCE = new SignalProbeT2();
}
