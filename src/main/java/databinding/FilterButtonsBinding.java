/*
 * Data binding for a multi-root layout whose five Material buttons are handed to the button base
 * class. It binds no variables or expressions, so its dirty flag only records whether a rebind is
 * pending.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.ButtonBindingBase;

import com.google.android.material.button.MaterialButton;
import com.openrelationship.main.R;

public final class FilterButtonsBinding extends ButtonBindingBase {
    public long mDirtyFlags;

    public FilterButtonsBinding(DataBindingComponent bindingComponent, View[] views) {
        // Five slots and no id map; slots 0 to 4 become the five buttons in the order the base
        // constructor receives them.
        this(bindingComponent, views, ViewDataBinding.mapBindings(bindingComponent, views, 5, null, null));
    }

    private FilterButtonsBinding(DataBindingComponent bindingComponent, View[] views, Object[] bindings) {
        super(bindingComponent, views[0], (MaterialButton) bindings[0], (MaterialButton) bindings[1], (MaterialButton) bindings[2], (MaterialButton) bindings[3], (MaterialButton) bindings[4]);
        // The -1 is replaced by 1 in invalidateAll below, which also schedules the first rebind.
        this.mDirtyFlags = -1;
        ((MaterialButton) this.firstButton).setTag(null);
        ((MaterialButton) this.secondButton).setTag(null);
        ((MaterialButton) this.thirdButton).setTag(null);
        ((MaterialButton) this.fourthButton).setTag(null);
        ((MaterialButton) this.fifthButton).setTag(null);
        // Every root view of this multi-root binding is tagged with the binding, so the binding
        // can be found from any of them.
        for (View view : views) {
            view.setTag(R.id.dataBinding, this);
        }
        invalidateAll();
    }

    public final void executeBindings() {
        synchronized (this) {
            // There is nothing to bind, so a pass only clears the pending flag set by
            // invalidateAll.
            this.mDirtyFlags = 0L;
        }
    }

    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    /**
     * Reports every variable id as accepted but stores nothing.
     */
    public final boolean setVariable(int i, Object obj) {
        return true;
    }
}
