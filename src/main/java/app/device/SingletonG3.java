/*
 * Holds the single shared INSTANCE of this SingletonBase subclass.
 */
package app.device;

public final class SingletonG3 extends SingletonBase {
    public static final SingletonG3 INSTANCE = new SingletonG3();
}
