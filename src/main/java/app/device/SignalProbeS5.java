/*
 * FingerprintKeys copies this INSTANCE's getKey() into its KEY_S5 constant.
 */
package app.device;

public final class SignalProbeS5 extends SingletonBase {

    public static final SignalProbeS5 INSTANCE = new SignalProbeS5();
}
