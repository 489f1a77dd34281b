/*
 * Wraps one String value, set once by the constructor.
 */
package app.device;

public final class KeyHolder {
    public final String value;

    public KeyHolder(String str) {
        this.value = str;
    }
}
