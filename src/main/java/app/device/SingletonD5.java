/*
 * Holds the single shared INSTANCE of this SingletonBase subclass.
 */
package app.device;

public final class SingletonD5 extends SingletonBase {
    public static final SingletonD5 INSTANCE = new SingletonD5();
}
