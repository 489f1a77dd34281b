/*
 * Shared INSTANCE of ValueBase whose code is fixed at zero.
 */
package app.device;

public final class IntSingletonA6 extends ValueBase {
    public static final IntSingletonA6 INSTANCE = new IntSingletonA6(0);

    public IntSingletonA6(int i) {
        super(i);
    }
}
