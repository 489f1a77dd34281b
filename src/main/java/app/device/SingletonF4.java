/*
 * Holds the single shared INSTANCE of this SingletonBase subclass.
 */
package app.device;

public final class SingletonF4 extends SingletonBase {
    public static final SingletonF4 INSTANCE = new SingletonF4();
}
