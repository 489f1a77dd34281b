/*
 * Holds the single shared INSTANCE of this SingletonBase subclass.
 */
package app.device;

public final class SingletonB5 extends SingletonBase {
    public static final SingletonB5 INSTANCE = new SingletonB5();
}
