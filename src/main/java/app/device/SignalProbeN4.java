/*
 * FingerprintKeys copies this INSTANCE's getKey() into its KEY_N4 constant.
 */
package app.device;

public final class SignalProbeN4 extends SingletonBase {

    public static final SignalProbeN4 INSTANCE = new SignalProbeN4();
}
