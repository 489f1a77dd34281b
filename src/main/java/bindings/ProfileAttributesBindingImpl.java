/*
 * Binds a profile attributes item to a LinearLayout. When the item changes or a full rebind is
 * requested, the item's attribute list is passed to a LinearLayout binding adapter together with
 * the item_profile_attribute layout id. The item is stored in the base field toolbarLayout and the
 * container in logoView. Bit 1 of dirtyFlags marks a new item and bit 2 a full rebind.
 */
package bindings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.openrelationship.main.R;

import java.util.List;

import soltalia.android.ui.data.profile.attributes.ProfileAttributesItem;
import app.taldelia.binding.AbstractToolbarBinding;
import soltalia.android.ui.dataBinding.LinearLayoutBindingAdapters;

public final class ProfileAttributesBindingImpl extends AbstractToolbarBinding {
    public long dirtyFlags;

    public ProfileAttributesBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, null));
    }

    private ProfileAttributesBindingImpl(DataBindingComponent bindingComponent, View view, Object[] views) {
        // Slot 1 is the attribute container and slot 0 the root; the two-slot array comes from
        // mapBindings with no id table.
        super(bindingComponent, view, (LinearLayout) views[1]);
        this.dirtyFlags = -1;
        ((LinearLayout) this.logoView).setTag(null);
        ((ConstraintLayout) views[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ProfileAttributesItem profileAttributesItem = (ProfileAttributesItem) this.toolbarLayout;
        // Mask 3 is bits 1 and 2: the item changed or a full rebind.
        long itemDirty = dirty & 3;
        List attributes = null;
        // A null item sends a null list, so the adapter is still called with null rather than
        // skipped.
        if (itemDirty != 0 && profileAttributesItem != null) {
            attributes = profileAttributesItem.getAttributes();
        }
        if (itemDirty != 0) {
            LinearLayoutBindingAdapters.setEntries((LinearLayout) this.logoView, attributes, R.layout.item_profile_attribute);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the full-rebind bit here because only two bits are in use, and the mask 3
            // above includes it.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int index, Object value, int flags) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Only variable id 1, the item, is accepted; any other id returns false.
        if (1 != variableId) {
            return false;
        }
        this.toolbarLayout = (ProfileAttributesItem) value;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        requestRebind();
        return true;
    }
}
