/*
 * Lets a binding receive edits of a text field through a one-method interface instead of
 * implementing the data binding listener itself.
 */
package listeners;

import android.text.Editable;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * A binding's after-text-changed listener: hands each edit of the password field to its owner.
 */
public final class PasswordTextWatcher implements TextViewBindingAdapter.AfterTextChanged {
    public interface Listener {
        void _internalCallbackAfterTextChanged(Editable text);
    }

    private final Listener owner;

    public PasswordTextWatcher(Listener owner) {
        this.owner = owner;
    }

    @Override
    public void afterTextChanged(Editable text) {
        // Passes the edited text straight through; if the owner given to the constructor was null,
        // this call fails.
        owner._internalCallbackAfterTextChanged(text);
    }
}
