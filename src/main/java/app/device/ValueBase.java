/*
 * Abstract base that carries one int code, fixed at construction.
 */
package app.device;

public abstract class ValueBase {
    public final int code;

    public ValueBase(int i) {
        this.code = i;
    }
}
