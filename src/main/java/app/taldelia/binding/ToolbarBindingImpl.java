/*
 * Binds the toolbar layout, which has no variables or observed fields, so executeBindings only
 * clears the dirty bits. Its views are not mapped in the constructor: mapToolbarBindings returns a
 * two-entry bindings array with the logo found by view id, and the caller passes the views in.
 */
package app.taldelia.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.openrelationship.main.R;

public final class ToolbarBindingImpl extends AbstractToolbarBinding {

    public static final SparseIntArray VIEWS_WITH_IDS;
    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.logoToolbar, 1);
    }

    public long dirtyFlags;

    /** The root and the logo of a speed_match_toolbar view, for the mapper. */
    public static Object[] mapToolbarBindings(Object component, View root) {
        return mapBindings((androidx.databinding.DataBindingComponent) component, root, 2, null, VIEWS_WITH_IDS);
    }

    /**
     * Neither sets dirty bits nor requests a rebind, so dirtyFlags starts at 0 and
     * hasPendingBindings stays false until invalidateAll.
     */
    public ToolbarBindingImpl(Object bindingComponent, View root, ImageView logoView, ConstraintLayout toolbarLayout) {
        super(bindingComponent, root, logoView, toolbarLayout);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 1 only makes the binding pending; executeBindings clears it without binding
            // anything.
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id and value without storing it.
        return true;
    }
}
