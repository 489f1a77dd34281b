/*
 * Holds the single shared INSTANCE of this SingletonBase subclass.
 */
package app.device;

public final class SingletonF1 extends SingletonBase {
    public static final SingletonF1 INSTANCE = new SingletonF1();
}
