/*
 * Holds the single shared INSTANCE of this SingletonBase subclass.
 */
package app.device;

public final class SingletonB0 extends SingletonBase {
    public static final SingletonB0 INSTANCE = new SingletonB0();
}
