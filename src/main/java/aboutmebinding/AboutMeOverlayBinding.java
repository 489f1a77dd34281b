/*
 * Connects the overlay's views to its view model in both directions. Typed text goes to
 * onTextChanged, and the two buttons call onPositiveButtonClick and sendNavigationAction. Each
 * emission of the exposed state flow marks the binding dirty, so executeBindings copies the
 * save-enabled flag and the remaining characters onto the views. setVariable stores the view model
 * in the base's listener field, and every event reads that field fresh. The dirty flag is guarded
 * by this object's lock.
 */
package aboutmebinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBindingKtx;

import bindings.CommonItemBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;
import com.talvilio.android.aboutmeoverlay.model.ui.AboutMeOverlayVisual;
import com.talvilio.android.aboutmeoverlay.viewModel.AboutMeOverlayViewModel;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Binds dialog_about_me_overlay: the text (binding_1) goes to the view model, its state sets the
 * save button (binding_2) and the counter (binding_4); binding_3 closes, binding_5 is the title.
 */
public class AboutMeOverlayBinding extends CommonItemBinding {
    /**
     * Starts true so that the first pending-bindings pass runs even before any invalidation.
     */
    private boolean dirty = true;

    public AboutMeOverlayBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an array of 7 view slots; slots 1 to 6 go to the base constructor, and
        // slot 0 is not passed on.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, null));
    }

    private AboutMeOverlayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[5], (EditText) bindings[1], (MaterialButton) bindings[2],
                (MaterialButton) bindings[3], (MaterialDivider) bindings[6], (TextView) bindings[4]);
        // mapBindings finds views by their layout tags, so those tags are cleared once the views
        // are held, and only the root tag set next remains.
        for (Object view : bindings) if (view != null) ((View) view).setTag(null);
        setRootTag(root);
        ((EditText) backgroundView).addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable text) {
                AboutMeOverlayViewModel viewModel = (AboutMeOverlayViewModel) listener;
                // The view model is read at each change, so one set later is picked up, and text
                // typed while it is null is dropped.
                if (viewModel != null && text != null) viewModel.onTextChanged(text.toString());
            }
        });
        // Neither button does anything until setVariable has supplied a view model.
        photoImageView.setOnClickListener(v -> {
            AboutMeOverlayViewModel viewModel = (AboutMeOverlayViewModel) listener;
            if (viewModel != null) viewModel.onPositiveButtonClick();
        });
        thumbnailImageView.setOnClickListener(v -> {
            AboutMeOverlayViewModel viewModel = (AboutMeOverlayViewModel) listener;
            if (viewModel != null) viewModel.sendNavigationAction(AboutMeOverlayViewModel.UiEvent.PositiveClick.INSTANCE);
        });
        // Schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 5 is the view model
        if (variableId != 5) return false;
        // Replacing the view model rebinds, and executeBindings then moves the state flow
        // registration to the new one.
        listener = variable;
        invalidateAll();
        return true;
    }

    @Override
    protected void executeBindings() {
        // Cleared before anything is read, so a state emission during this pass marks the binding
        // dirty again and gets a pass of its own.
        synchronized (this) { dirty = false; }
        AboutMeOverlayViewModel viewModel = (AboutMeOverlayViewModel) listener;
        StateFlow<AboutMeOverlayVisual> state = viewModel == null ? null : viewModel.getExposedState();
        // Observes the flow as local field 0, and its emissions arrive in onFieldChange; a null
        // flow drops any earlier registration.
        ViewDataBindingKtx.updateStateFlowRegistration(this, 0, state);
        AboutMeOverlayVisual visual = state == null ? null : state.getValue();
        // With no view model or no value, the views keep whatever they last showed.
        if (visual == null) return;
        photoImageView.setEnabled(visual.isSaveEnabled());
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) { dirty = true; }
        // Every change counts, because field 0 is the only registered field; returning true makes
        // the base schedule a rebind.
        return true;
    }
}
