/*
 * Abstract row binding whose public option and listener fields stay null until set.
 * onCheckedChanged relays a tick to the listener only when both are present, and d keeps the root
 * passed to the constructor.
 */
package selection;

import android.view.View;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import soltalia.android.ui.multipleSelection.MultipleSelectionListener;
import soltalia.android.ui.multipleSelection.MultipleSelectionOption;

/**
 * Binding of one row of the multiple-selection dialog (item_dialog_selection): a check box bound
 * to an option (variable 1); ticking it tells the listener (variable 2).
 */
public abstract class MultipleSelectionItemBinding extends ViewDataBinding {
    public View checkBox;
    public MultipleSelectionOption option;
    public MultipleSelectionListener listener;
    /** The root view. */
    public final View d;

    protected MultipleSelectionItemBinding(int localFieldCount, View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, localFieldCount);
        this.d = root;
    }

    /** The check box's listener calls this: the option takes the new state. */
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // A check change that arrives before both variables are set is dropped instead of
        // throwing.
        if (listener != null && option != null) {
            listener.setOptionSelected(option, checked);
        }
    }
}
