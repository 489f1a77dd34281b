/*
 * Holds the single shared INSTANCE of this SingletonBase subclass.
 */
package app.device;

public final class SingletonD4 extends SingletonBase {
    public static final SingletonD4 INSTANCE = new SingletonD4();
}
