/*
 * Holds the single shared INSTANCE of this SingletonBase subclass.
 */
package app.device;

public final class SingletonA4 extends SingletonBase {
    public static final SingletonA4 INSTANCE = new SingletonA4();
}
