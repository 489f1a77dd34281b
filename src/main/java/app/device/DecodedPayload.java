/*
 * Pairs decrypted frame bytes with a flag that says whether they still need inflating.
 */
package app.device;

public final class DecodedPayload {

    public final byte[] bytes;
    public final boolean compressed;


    /**
     * The constructor takes the compression flag first and the bytes second, the reverse of the
     * field order.
     */
    public DecodedPayload(boolean compressed, byte[] bytes) {
        this.bytes = bytes;
        this.compressed = compressed;
    }

}
