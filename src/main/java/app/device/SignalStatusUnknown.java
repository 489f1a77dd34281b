/*
 * ValueBase subclass whose shared INSTANCE is built with code -1.
 */
package app.device;

public final class SignalStatusUnknown extends ValueBase {
    public static final SignalStatusUnknown INSTANCE = new SignalStatusUnknown(-1);

    public SignalStatusUnknown(int code) {
        super(code);
    }
}
