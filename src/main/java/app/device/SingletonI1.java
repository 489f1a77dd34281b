/*
 * Holds the single shared INSTANCE of this SingletonBase subclass.
 */
package app.device;

public final class SingletonI1 extends SingletonBase {
    public static final SingletonI1 INSTANCE = new SingletonI1();
}
