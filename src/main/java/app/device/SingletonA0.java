/*
 * Holds the single shared INSTANCE of this SingletonBase subclass.
 */
package app.device;

public final class SingletonA0 extends SingletonBase {
    public static final SingletonA0 INSTANCE = new SingletonA0();
}
