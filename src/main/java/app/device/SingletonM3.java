/*
 * Holds the single shared INSTANCE of this SingletonBase subclass.
 */
package app.device;

public final class SingletonM3 extends SingletonBase {
    public static final SingletonM3 INSTANCE = new SingletonM3();
}
