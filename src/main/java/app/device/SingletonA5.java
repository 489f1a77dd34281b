/*
 * Holds the single shared INSTANCE of this SingletonBase subclass.
 */
package app.device;

public final class SingletonA5 extends SingletonBase {
    public static final SingletonA5 INSTANCE = new SingletonA5();
}
