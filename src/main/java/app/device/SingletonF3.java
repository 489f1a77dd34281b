/*
 * Holds the single shared INSTANCE of this SingletonBase subclass.
 */
package app.device;

public final class SingletonF3 extends SingletonBase {
    public static final SingletonF3 INSTANCE = new SingletonF3();
}
