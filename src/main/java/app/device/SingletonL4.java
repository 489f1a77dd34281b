/*
 * Holds the single shared INSTANCE of this SingletonBase subclass.
 */
package app.device;

public final class SingletonL4 extends SingletonBase {
    public static final SingletonL4 INSTANCE = new SingletonL4();
}
