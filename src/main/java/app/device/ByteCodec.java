/*
 * Contract for turning a byte array into another array and back.
 */
package app.device;

public interface ByteCodec {
    byte[] decode(byte[] input);

    byte[] encode(byte[] input);
}
