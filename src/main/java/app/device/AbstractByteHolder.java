/*
 * Abstract ByteHolder subclass that only passes its array up to the parent.
 */
package app.device;

public abstract class AbstractByteHolder extends ByteHolder {
    public AbstractByteHolder(byte[] bytes) {
        super(bytes);
    }
}
