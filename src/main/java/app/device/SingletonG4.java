/*
 * Holds the single shared INSTANCE of this SingletonBase subclass.
 */
package app.device;

public final class SingletonG4 extends SingletonBase {
    public static final SingletonG4 INSTANCE = new SingletonG4();
}
