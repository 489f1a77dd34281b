/*
 * Binds a NumberedItem, held in the inherited viewModel field, to a bullet text view and a number
 * text view. setVariable stores the item, marks a dirty bit and requests a rebind. executeBindings
 * clears the bits under the lock and, if any were set, writes the item's text and its number
 * string resource to the two views. The constructor maps three views without an id map, so slots 0
 * to 2 are the root, the text view and the number view.
 */
package app.uploadphoto.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.openrelationship.main.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

import databinding.ViewModelBaseBinding;

import numbered.NumberedItem;

public final class NumberedBulletsBindingImpl extends ViewModelBaseBinding {
    public final TextView bulletText;
    public final TextView bulletTextNumber;
    /**
     * Dirty bits: 1 means a new item was set and 2 means full invalidation; every bit starts set.
     */
    public long objectIds = -1L;

    public NumberedBulletsBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, null));
    }

    // The views are mapped before the base constructor runs.
    private NumberedBulletsBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(0, view, bindingComponent);
        ((LinearLayout) bindings[0]).setTag(null);
        TextView txtView = (TextView) bindings[1];
        this.bulletText = txtView;
        txtView.setTag(null);
        TextView txtView2 = (TextView) bindings[2];
        this.bulletTextNumber = txtView2;
        txtView2.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long objects;
        int i;
        String str;
        synchronized (this) {
            objects = this.objectIds;
            this.objectIds = 0;
        }
        NumberedItem numberedItem = (NumberedItem) this.viewModel;
        long changed = objects & 3;
        // Mask 3 covers both bits; with a null item the views still receive null text and resource
        // id 0.
        if (changed != 0 && numberedItem != null) {
            i = numberedItem.numberTextRes;
            str = numberedItem.text;
        } else {
            i = 0;
            str = null;
        }
        if (changed != 0) {
            TextViewBindingAdapter.setText(this.bulletText, str);
            // The int overload of setText treats numberTextRes as a string resource id, not as a
            // number to print.
            this.bulletTextNumber.setText(i);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.objectIds == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.objectIds = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int changeId, Object obj, int index) {
        return false;
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        // Only variable id 6 is handled, and the value is cast to NumberedItem before it is
        // stored.
        if (6 != i) {
            return false;
        }
        this.viewModel = (NumberedItem) obj;
        synchronized (this) {
            this.objectIds |= 1;
        }
        notifyPropertyChanged(6);
        requestRebind();
        return true;
    }
}
