/*
 * Binds one multiple-selection option to a checkbox: the option's label resource becomes the
 * checkbox text, its selected flag becomes the checked state, and a listener object forwards check
 * changes. Setting a variable marks a bit in dirtyFlags (1 for the option, 2 for the listener, 4
 * for a full rebind) and requests a rebind. executeBindings then takes and clears those bits and
 * touches only the views that the set bits affect.
 */
package bindings;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.openrelationship.main.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import soltalia.android.ui.multipleSelection.MultipleSelectionListener;
import soltalia.android.ui.multipleSelection.MultipleSelectionOption;
import listeners.CheckedChangeListener;
import selection.MultipleSelectionItemBinding;

public final class MultipleSelectionItemBindingImpl extends MultipleSelectionItemBinding implements CheckedChangeListener.CheckedChangeHandler {
    /**
     * Bit set of pending changes, guarded by the instance lock because both setVariable and
     * executeBindings read and write it.
     */
    public long dirtyFlags;
    public final CheckedChangeListener checkedChangeListener;

    private MultipleSelectionItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] views) {
        super(0, view, bindingComponent);
        View materialCheckBox = (MaterialCheckBox) views[1];
        this.checkBox = materialCheckBox;
        // Starts as -1 (all bits set) so everything counts as dirty until invalidateAll, at the
        // end of this constructor, replaces it with 4.
        this.dirtyFlags = -1;
        materialCheckBox.setTag(null);
        ((ConstraintLayout) views[0]).setTag(null);
        // Stores this binding on the root view under the dataBinding id so it can be fetched from
        // the view later.
        view.setTag(R.id.dataBinding, this);
        // Attached to the checkbox only when bit 4 is dirty, i.e. on a full rebind.
        this.checkedChangeListener = new CheckedChangeListener(this);
        invalidateAll();
    }

    public MultipleSelectionItemBindingImpl(DataBindingComponent bindingComponent, View view) {
        // mapBindings fills 2 slots: index 0 is the root ConstraintLayout and index 1 is the
        // checkbox, as the private constructor casts them.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, null));
    }

    @Override
    public final void executeBindings() {
        boolean textViewVisible;
        String textViewText;
        long dirty;
        // Taking and clearing the flags under the lock means a change made during binding sets
        // fresh bits instead of being lost.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MultipleSelectionOption item = (MultipleSelectionOption) this.option;
        // Mask 5 is bits 1 and 4, so the text and checked state are recomputed when the option
        // changed or on a full rebind; a listener-only change (bit 2) skips this.
        if ((dirty & 5) != 0) {
            // With a null option the resource id stays 0 and no text is set.
            int itemIdResource = 0;
            if (item != null) {
                itemIdResource = item.labelResId;
                textViewVisible = item.selected;
            } else {
                textViewVisible = false;
            }
            // Example: labelResId 0, or a null option, yields null text instead of a lookup, since
            // getString with id 0 would throw.
            textViewText = itemIdResource != 0 ? this.d.getContext().getString(itemIdResource) : null;
        } else {
            textViewVisible = false;
            textViewText = null;
        }
        if ((dirty & 5) != 0) {
            MaterialCheckBox checkBoxView = (MaterialCheckBox) this.checkBox;
            boolean checked = checkBoxView.isChecked();
            if (checked != textViewVisible) {
                checkBoxView.setChecked(textViewVisible);
            }
            TextViewBindingAdapter.setText((MaterialCheckBox) this.checkBox, textViewText);
        }
        // Bit 4 is set only by invalidateAll, so the listener is attached once per full rebind,
        // not on every option change.
        if ((dirty & 4) != 0) {
            ((MaterialCheckBox) this.checkBox).setOnCheckedChangeListener(this.checkedChangeListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the -1 start value.
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: bit 4 alone is enough, because both the mask-5 and mask-4
            // checks include it.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object value, int flags) {
        // No fields are observed here, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Variable id 1 carries the option (bit 1) and id 2 the listener (bit 2); any other id
        // returns false so the caller knows it was not handled.
        if (1 == variableId) {
            this.option = (MultipleSelectionOption) value;
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            notifyPropertyChanged(1);
            // The bit is set before requestRebind so the scheduled executeBindings sees it.
            requestRebind();
            return true;
        } else if (2 != variableId) {
            return false;
        } else {
            this.listener = (MultipleSelectionListener) value;
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            notifyPropertyChanged(2);
            requestRebind();
            return true;
        }
    }
}
