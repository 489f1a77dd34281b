/*
 * Shared INSTANCE of this ProbeStrategy subclass, built by passing 0 to the parent constructor.
 */
package app.device;

public final class WidgetSingletonG5 extends androidx.compose.ui.input.pointer.ProbeStrategy {
    public static final WidgetSingletonG5 INSTANCE = new WidgetSingletonG5();

    public WidgetSingletonG5() {
        super(0);
    }
}
