/*
 * Holds the single shared INSTANCE of this SingletonBase subclass.
 */
package app.device;

public final class SingletonE2 extends SingletonBase {
    public static final SingletonE2 INSTANCE = new SingletonE2();
}
