/*
 * Data binding that connects an overlay's text field, two buttons and counter text to a view
 * model. The constructor routes edits of the field to FenbeRenTextWatcher and the two clicks to
 * OverlayClickListener with ids 3 and 2; both listeners call back into this binding as their
 * owner. executeBindings subscribes to the view model's state flow and copies the save-enabled
 * flag and the remaining-character text into the views. A single dirty flag, set by variable
 * changes, invalidation and state emissions, tells the framework that a rebind is due.
 */
package fenberen;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.TextViewBindingAdapter;

import bindings.CommonItemBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;
import com.talvilio.android.overlay.fenberen.model.ui.FenbeRenOverlayVisual;
import com.talvilio.android.overlay.fenberen.viewModel.FenbeRenOverlayViewModel;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Binds dialog_ideal_match_overlay: the text (binding_1) goes to the view model through
 * FenbeRenTextWatcher, its state sets the save button (binding_2, click 3) and the counter
 * (binding_4); binding_3 closes (click 2).
 */
public class FenbeRenOverlayBinding extends CommonItemBinding
        implements FenbeRenTextWatcher.ViewModelOwner, OverlayClickListener.ClickOwner {
    /**
     * Stored as Object and cast in executeBindings, so any value other than a
     * FenbeRenOverlayViewModel fails there with a ClassCastException.
     */
    public Object viewModel;
    private boolean dirty = true;

    public FenbeRenOverlayBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, null));
    }

    private FenbeRenOverlayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[5], (EditText) bindings[1], (MaterialButton) bindings[2],
                (MaterialButton) bindings[3], (MaterialDivider) bindings[6], (TextView) bindings[4]);
        // Clears the tags that mapBindings used to find the views, skipping null entries.
        for (Object view : bindings) if (view != null) ((View) view).setTag(null);
        setRootTag(root);
        // Only the after-text-changed slot is filled; the before-change, on-change and
        // attribute-change slots stay null.
        TextViewBindingAdapter.setTextWatcher((EditText) backgroundView, null, null, new FenbeRenTextWatcher(this), null);
        photoImageView.setOnClickListener(new OverlayClickListener(this, 3));
        thumbnailImageView.setOnClickListener(new OverlayClickListener(this, 2));
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 5 is the view model
        if (variableId != 5) return false;
        viewModel = variable;
        invalidateAll();
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) { dirty = false; }
        FenbeRenOverlayViewModel model = (FenbeRenOverlayViewModel) viewModel;
        StateFlow<FenbeRenOverlayVisual> state = model == null ? null : model.getState();
        // Registers the flow as local field 0 and replaces any earlier registration, so each
        // emission reaches onFieldChange and schedules a rebind; passing null removes the
        // subscription.
        ViewDataBindingKtx.updateStateFlowRegistration(this, 0, state);
        FenbeRenOverlayVisual visual = state == null ? null : state.getValue();
        // If there is no view model, or the flow's current value is null, the views keep whatever
        // they last showed.
        if (visual == null) return;
        photoImageView.setEnabled(visual.getSaveEnabled());
        ((TextView) item).setText(visual.getRemainingCharacters());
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

    /**
     * Only the state flow registered as field 0 is observed, so any change marks the binding dirty
     * and returns true to request a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) { dirty = true; }
        return true;
    }
}
