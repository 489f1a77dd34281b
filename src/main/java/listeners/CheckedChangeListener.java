/*
 * Lets a binding receive a compound button's checked changes through a one-method interface
 * instead of implementing the platform listener itself.
 */
package listeners;

import android.widget.CompoundButton;

/** Forwards a compound button's checked changes to the binding that owns it. */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public interface CheckedChangeHandler {
        void onCheckedChanged(CompoundButton button, boolean checked);
    }

    private final CheckedChangeHandler handler;

    public CheckedChangeListener(CheckedChangeHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // Passes the button and its new checked state straight through; if the handler given to
        // the constructor was null, this call fails.
        handler.onCheckedChanged(button, checked);
    }
}
