/*
 * Holds the single shared INSTANCE of this SingletonBase subclass.
 */
package app.device;

public final class SingletonC5 extends SingletonBase {
    public static final SingletonC5 INSTANCE = new SingletonC5();
}
