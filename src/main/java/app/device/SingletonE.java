/*
 * Holds the single shared INSTANCE of this SingletonBase subclass.
 */
package app.device;

public final class SingletonE extends SingletonBase {
    public static final SingletonE INSTANCE = new SingletonE();
}
