/*
 * Binding for a text item layout whose only variable, id 6, is kept as the String viewModel; it
 * has no expressions, so executeBindings only clears the dirty flags.
 */
package bindings;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.openrelationship.main.R;

import databinding.ViewModelBaseBinding;

public final class TextItemBindingImpl extends ViewModelBaseBinding {
    public long dirtyFlags;

    public TextItemBindingImpl(DataBindingComponent bindingComponent, View view) {
        // One slot: the root ConstraintLayout at index 0.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null));
    }

    private TextItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] views) {
        super(0, view, bindingComponent);
        this.dirtyFlags = -1;
        ((ConstraintLayout) views[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks a full rebind; it only affects what hasPendingBindings reports until
            // executeBindings clears it.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int index, Object value, int flags) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        if (6 != variableId) {
            return false;
        }
        // Stores the value without setting a dirty bit or requesting a rebind, since no view reads
        // it; a non-String value throws ClassCastException.
        this.viewModel = (String) value;
        return true;
    }
}
