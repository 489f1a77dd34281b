/*
 * FingerprintKeys copies this INSTANCE's getKey() into its KEY_X5 constant.
 */
package app.device;

public final class SignalProbeX5 extends SingletonBase {

    public static final SignalProbeX5 INSTANCE = new SignalProbeX5();
}
