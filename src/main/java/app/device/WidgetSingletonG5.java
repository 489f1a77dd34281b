package app.device;

public final class WidgetSingletonG5 extends androidx.compose.ui.input.pointer.w_2 {
    public static final WidgetSingletonG5 INSTANCE = new WidgetSingletonG5();

    public WidgetSingletonG5() {
        super(0);
    }
}
