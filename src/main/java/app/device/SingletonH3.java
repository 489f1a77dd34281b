/*
 * Holds the single shared INSTANCE of this SingletonBase subclass.
 */
package app.device;

public final class SingletonH3 extends SingletonBase {
    public static final SingletonH3 INSTANCE = new SingletonH3();
}
