/*
 * Holds the single shared INSTANCE of this SingletonBase subclass.
 */
package app.device;

public final class SingletonL3 extends SingletonBase {
    public static final SingletonL3 INSTANCE = new SingletonL3();
}
