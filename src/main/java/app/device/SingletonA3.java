/*
 * Holds the single shared INSTANCE of this SingletonBase subclass.
 */
package app.device;

public final class SingletonA3 extends SingletonBase {
    public static final SingletonA3 INSTANCE = new SingletonA3();
}
