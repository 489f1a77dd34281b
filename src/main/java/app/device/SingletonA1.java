/*
 * Holds the single shared INSTANCE of this SingletonBase subclass.
 */
package app.device;

public final class SingletonA1 extends SingletonBase {
    public static final SingletonA1 INSTANCE = new SingletonA1();
}
