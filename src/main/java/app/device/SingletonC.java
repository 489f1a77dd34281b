/*
 * Holds the single shared INSTANCE of this SingletonBase subclass.
 */
package app.device;

public final class SingletonC extends SingletonBase {
    public static final SingletonC INSTANCE = new SingletonC();
}
