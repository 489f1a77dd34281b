/*
 * Holds the single shared INSTANCE of this SingletonBase subclass.
 */
package app.device;

public final class SingletonD extends SingletonBase {
    public static final SingletonD INSTANCE = new SingletonD();
}
