/*
 * Data binding that connects the two buttons to an update view model once one is set. setVariable
 * and invalidateAll mark the binding dirty and request a rebind. executeBindings casts the stored
 * model and installs both click listeners: the positive button calls onUpdateRequested and the
 * negative button sends the Dismissed event. Without a view model neither button gets a listener.
 */
package kb;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;

import buttonbinding.ButtonBindingBase;

import com.talvilio.android.updateoverlay.viewModel.UpdateOverlayViewModel;

/**
 * Binds dialog_optional_update: binding_1 asks for the update, binding_2 dismisses the dialog
 * (which the dialog turns into a skip).
 */
public class OptionalUpdateBinding extends ButtonBindingBase {
    private boolean dirty = true;

    public OptionalUpdateBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private OptionalUpdateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (Button) bindings[1], (Button) bindings[2]);
        ((View) bindings[0]).setTag(null);
        positiveButton.setTag(null);
        negativeButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 5 is the view model
        if (variableId != 5) return false;
        // The view model is stored in the base class's viewModel field; any other variable id is
        // refused with false.
        viewModel = variable;
        synchronized (this) { dirty = true; }
        requestRebind();
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) { dirty = false; }
        final UpdateOverlayViewModel model = (UpdateOverlayViewModel) viewModel;
        // A rebind that runs before the view model is set installs no listeners, so both buttons
        // do nothing until the next rebind.
        if (model == null) return;
        positiveButton.setOnClickListener(v -> model.onUpdateRequested());
        // Dismissal is sent as the view model's Dismissed event through sendNavigationAction
        // rather than handled here.
        negativeButton.setOnClickListener(v -> model.sendNavigationAction(UpdateOverlayViewModel.UiEvent.Dismissed.INSTANCE));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) { dirty = true; }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { return dirty; }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so a field change never asks for a rebind.
        return false;
    }
}
