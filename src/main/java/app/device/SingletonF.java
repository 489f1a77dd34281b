/*
 * Holds the single shared INSTANCE of this SingletonBase subclass.
 */
package app.device;

public final class SingletonF extends SingletonBase {
    public static final SingletonF INSTANCE = new SingletonF();
}
