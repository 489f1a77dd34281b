/*
 * Holds the single shared INSTANCE of this SingletonBase subclass.
 */
package app.device;

public final class SingletonE4 extends SingletonBase {
    public static final SingletonE4 INSTANCE = new SingletonE4();
}
