/*
 * Shared INSTANCE of this ProbeStrategy subclass, built by passing 0 to the parent constructor.
 */
package app.device;

public final class WidgetSingletonC3 extends androidx.compose.ui.input.pointer.ProbeStrategy {
    public static final WidgetSingletonC3 INSTANCE = new WidgetSingletonC3();

    public WidgetSingletonC3() {
        super(0);
    }
}
