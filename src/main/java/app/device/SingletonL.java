/*
 * Holds the single shared INSTANCE of this SingletonBase subclass.
 */
package app.device;

public final class SingletonL extends SingletonBase {
    public static final SingletonL INSTANCE = new SingletonL();
}
