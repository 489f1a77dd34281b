/*
 * Holds the single shared INSTANCE of this SingletonBase subclass.
 */
package app.device;

public final class SingletonL2 extends SingletonBase {
    public static final SingletonL2 INSTANCE = new SingletonL2();
}
