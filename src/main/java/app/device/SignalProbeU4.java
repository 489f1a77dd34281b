/*
 * FingerprintKeys copies this INSTANCE's getKey() into its KEY_U4 constant.
 */
package app.device;

public final class SignalProbeU4 extends SingletonBase {

    public static final SignalProbeU4 INSTANCE = new SignalProbeU4();
}
