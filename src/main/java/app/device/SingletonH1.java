/*
 * Holds the single shared INSTANCE of this SingletonBase subclass.
 */
package app.device;

public final class SingletonH1 extends SingletonBase {
    public static final SingletonH1 INSTANCE = new SingletonH1();
}
