/*
 * Holds the single shared INSTANCE of this SingletonBase subclass.
 */
package app.device;

public final class SingletonD2 extends SingletonBase {
    public static final SingletonD2 INSTANCE = new SingletonD2();
}
