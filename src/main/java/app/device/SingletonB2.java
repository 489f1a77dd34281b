/*
 * Holds the single shared INSTANCE of this SingletonBase subclass.
 */
package app.device;

public final class SingletonB2 extends SingletonBase {
    public static final SingletonB2 INSTANCE = new SingletonB2();
}
