/*
 * Data binding for the interests dialog that tracks work with a single dirty flag: setting the
 * view model or any change to its observed uiState marks it and asks for a rebind. executeBindings
 * re-registers the StateFlow in slot 0 and copies the state's title resource into the title view.
 * Save clicks go to the current view model.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import com.talvilio.android.myinterestsoverlay.viewModel.MyInterestsOverlayViewModel;

import kotlinx.coroutines.flow.StateFlow;
import myinterests.MyInterestsState;

/**
 * Binds dialog_my_interests_overlay: the title (binding_1) from the view model's state, the chips'
 * ComposeView (binding_2, filled by the dialog) and the save button (binding_3).
 */
public class DialogMyInterestsOverlayBinding extends ViewDataBinding {
    public final TextView titleTextView;
    public final ComposeView composeView;
    public final Button saveButton;
    public MyInterestsOverlayViewModel viewModel;
    private boolean dirty = true;

    public DialogMyInterestsOverlayBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects 4 slots; indexes 1 to 3 are the views read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private DialogMyInterestsOverlayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        titleTextView = (TextView) bindings[1];
        composeView = (ComposeView) bindings[2];
        saveButton = (Button) bindings[3];
        for (Object view : bindings) if (view != null) ((View) view).setTag(null);
        setRootTag(root);
        // viewModel is read at click time, so clicks before setVariable are ignored and later
        // clicks reach the newest view model.
        saveButton.setOnClickListener(v -> {
            if (viewModel != null) viewModel.onPositiveButtonClick();
        });
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 5 is the view model
        if (variableId != 5) return false;
        viewModel = (MyInterestsOverlayViewModel) variable;
        invalidateAll();
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) { dirty = false; }
        StateFlow<MyInterestsState> state = viewModel == null ? null : viewModel.getUiState();
        ViewDataBindingKtx.updateStateFlowRegistration(this, 0, state);
        MyInterestsState value = state == null ? null : state.getValue();
        // A titleRes of 0 is skipped, leaving the current text, because 0 is not a valid resource
        // id.
        if (value != null && value.getTitleRes() != 0) titleTextView.setText(value.getTitleRes());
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
        // Any change of the observed flow marks the binding dirty, and returning true makes
        // ViewDataBinding schedule the rebind.
        synchronized (this) { dirty = true; }
        return true;
    }
}
