/*
 * Holds the single shared INSTANCE of this SingletonBase subclass.
 */
package app.device;

public final class SingletonM1 extends SingletonBase {
    public static final SingletonM1 INSTANCE = new SingletonM1();
}
