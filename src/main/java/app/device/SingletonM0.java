/*
 * Holds the single shared INSTANCE of this SingletonBase subclass.
 */
package app.device;

public final class SingletonM0 extends SingletonBase {
    public static final SingletonM0 INSTANCE = new SingletonM0();
}
