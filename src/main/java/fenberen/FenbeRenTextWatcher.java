/*
 * Forwards each text edit to the overlay view model, which is read off the owner after casting it
 * to the binding on every call. Edits are dropped while the binding has no view model or the text
 * is null.
 */
package fenberen;

import android.text.Editable;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.talvilio.android.overlay.fenberen.viewModel.FenbeRenOverlayViewModel;

import fenberen.FenbeRenOverlayBinding;

/**
 * Passes edited text to the overlay view model. The owner must be an FenbeRenOverlayBinding, or
 * the cast throws.
 */
public final class FenbeRenTextWatcher implements TextViewBindingAdapter.AfterTextChanged {
    public final ViewModelOwner owner;

    public interface ViewModelOwner {
    }

    public FenbeRenTextWatcher(ViewModelOwner owner) {
        this.owner = owner;
    }

    @Override
    public void afterTextChanged(Editable text) {
        ViewModelOwner owner = this.owner;
        // The view model is looked up on every edit, so it may be attached to the binding after
        // this watcher is created.
        FenbeRenOverlayViewModel viewModel =
                (FenbeRenOverlayViewModel) ((FenbeRenOverlayBinding) owner).viewModel;
        if (viewModel != null && text != null) {
            text.toString();
            viewModel.onTextChanged(text.toString());
        }
    }
}
