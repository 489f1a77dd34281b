/*
 * Holds the single shared INSTANCE of this SingletonBase subclass.
 */
package app.device;

public final class SingletonI5 extends SingletonBase {
    public static final SingletonI5 INSTANCE = new SingletonI5();
}
