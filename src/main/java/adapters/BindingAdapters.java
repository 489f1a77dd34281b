package adapters;

import android.widget.TextView;

/** Binding adapters the generated bindings call. */
public final class BindingAdapters {
    private BindingAdapters() {
    }

    /** Sets the text only when it changed, so a bound view keeps its cursor and does not relayout. */
    public static void setText(TextView view, CharSequence text) {
        CharSequence old = view.getText();
        if (text == old || (text != null && text.toString().contentEquals(old))) {
            return;
        }
        view.setText(text);
    }
}
