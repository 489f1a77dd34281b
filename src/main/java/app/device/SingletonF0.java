/*
 * Holds the single shared INSTANCE of this SingletonBase subclass.
 */
package app.device;

public final class SingletonF0 extends SingletonBase {
    public static final SingletonF0 INSTANCE = new SingletonF0();
}
