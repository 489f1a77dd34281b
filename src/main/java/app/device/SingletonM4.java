/*
 * Holds the single shared INSTANCE of this SingletonBase subclass.
 */
package app.device;

public final class SingletonM4 extends SingletonBase {
    public static final SingletonM4 INSTANCE = new SingletonM4();
}
