/*
 * Holds the single shared INSTANCE of this SingletonBase subclass.
 */
package app.device;

public final class SingletonI2 extends SingletonBase {
    public static final SingletonI2 INSTANCE = new SingletonI2();
}
