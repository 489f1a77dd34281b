/*
 * Wraps a byte array by reference; the array is not copied, so callers share it.
 */
package app.device;

public class ByteHolder {
    public final byte[] bytes;

    public ByteHolder(byte[] bytes) {
        this.bytes = bytes;
    }
}
