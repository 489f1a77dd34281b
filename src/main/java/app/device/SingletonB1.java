/*
 * Holds the single shared INSTANCE of this SingletonBase subclass.
 */
package app.device;

public final class SingletonB1 extends SingletonBase {
    public static final SingletonB1 INSTANCE = new SingletonB1();
}
