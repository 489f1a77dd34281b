/*
 * Holds the single shared INSTANCE of this SingletonBase subclass.
 */
package app.device;

public final class SingletonE0 extends SingletonBase {
    public static final SingletonE0 INSTANCE = new SingletonE0();
}
