/*
 * Holds the single shared INSTANCE of this SingletonBase subclass.
 */
package app.device;

public final class SingletonD0 extends SingletonBase {
    public static final SingletonD0 INSTANCE = new SingletonD0();
}
