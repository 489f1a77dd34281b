/*
 * Holds the single shared INSTANCE of this SingletonBase subclass.
 */
package app.device;

public final class SingletonC2 extends SingletonBase {
    public static final SingletonC2 INSTANCE = new SingletonC2();
}
