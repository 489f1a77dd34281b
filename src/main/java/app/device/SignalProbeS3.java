/*
 * Adds no members to SingletonBase. Callers use its static INSTANCE.
 */
package app.device;

public final class SignalProbeS3 extends SingletonBase {

    public static final SignalProbeS3 INSTANCE = new SignalProbeS3();
}
