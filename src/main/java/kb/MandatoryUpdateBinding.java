/*
 * Data binding that attaches the update-request click once a view model is set. setVariable and
 * invalidateAll mark the binding dirty and request a rebind. executeBindings casts the stored view
 * model and puts a listener on the label view that calls onUpdateRequested. Without a view model
 * nothing is attached, and no observed field ever triggers a rebind.
 */
package kb;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import bindings.ImageCardBinding;

import com.talvilio.android.updateoverlay.viewModel.UpdateOverlayViewModel;

/**
 * Binds dialog_mandatory_update: title, message and the one button (binding_1) that asks for the
 * update; there is no way out.
 */
public class MandatoryUpdateBinding extends ImageCardBinding {
    private boolean dirty = true;

    public MandatoryUpdateBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private MandatoryUpdateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        ((View) label).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 5 is the view model
        if (variableId != 5) return false;
        // The view model is stored in the base class's data field; any other variable id is
        // refused with false.
        data = variable;
        synchronized (this) { dirty = true; }
        requestRebind();
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) { dirty = false; }
        final UpdateOverlayViewModel model = (UpdateOverlayViewModel) data;
        // A rebind that runs before setVariable finds no model and leaves the button without a
        // listener until the next rebind.
        if (model == null) return;
        ((View) label).setOnClickListener(v -> model.onUpdateRequested());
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
