/*
 * Holds the single shared INSTANCE of this SingletonBase subclass.
 */
package app.device;

public final class SingletonK5 extends SingletonBase {
    public static final SingletonK5 INSTANCE = new SingletonK5();
}
