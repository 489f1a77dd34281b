/*
 * Holds the single shared INSTANCE of this SingletonBase subclass.
 */
package app.device;

public final class SingletonJ2 extends SingletonBase {
    public static final SingletonJ2 INSTANCE = new SingletonJ2();
}
