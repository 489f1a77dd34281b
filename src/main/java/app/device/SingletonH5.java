/*
 * Holds the single shared INSTANCE of this SingletonBase subclass.
 */
package app.device;

public final class SingletonH5 extends SingletonBase {
    public static final SingletonH5 INSTANCE = new SingletonH5();
}
