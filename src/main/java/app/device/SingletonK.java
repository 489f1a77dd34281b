/*
 * Holds the single shared INSTANCE of this SingletonBase subclass.
 */
package app.device;

public final class SingletonK extends SingletonBase {
    public static final SingletonK INSTANCE = new SingletonK();
}
