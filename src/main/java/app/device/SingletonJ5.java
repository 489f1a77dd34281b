/*
 * Holds the single shared INSTANCE of this SingletonBase subclass.
 */
package app.device;

public final class SingletonJ5 extends SingletonBase {
    public static final SingletonJ5 INSTANCE = new SingletonJ5();
}
