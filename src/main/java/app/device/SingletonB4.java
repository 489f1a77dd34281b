/*
 * Holds the single shared INSTANCE of this SingletonBase subclass.
 */
package app.device;

public final class SingletonB4 extends SingletonBase {
    public static final SingletonB4 INSTANCE = new SingletonB4();
}
