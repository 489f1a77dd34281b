/*
 * Holds the single shared INSTANCE of this SingletonBase subclass.
 */
package app.device;

public final class SingletonG0 extends SingletonBase {
    public static final SingletonG0 INSTANCE = new SingletonG0();
}
