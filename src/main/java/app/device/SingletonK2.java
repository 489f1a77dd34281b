/*
 * Holds the single shared INSTANCE of this SingletonBase subclass.
 */
package app.device;

public final class SingletonK2 extends SingletonBase {
    public static final SingletonK2 INSTANCE = new SingletonK2();
}
