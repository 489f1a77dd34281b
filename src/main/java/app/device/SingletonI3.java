/*
 * Holds the single shared INSTANCE of this SingletonBase subclass.
 */
package app.device;

public final class SingletonI3 extends SingletonBase {
    public static final SingletonI3 INSTANCE = new SingletonI3();
}
