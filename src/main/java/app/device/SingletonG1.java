/*
 * Holds the single shared INSTANCE of this SingletonBase subclass.
 */
package app.device;

public final class SingletonG1 extends SingletonBase {
    public static final SingletonG1 INSTANCE = new SingletonG1();
}
