/*
 * Concrete binding for the dialog layout: it locates the title, list, save and cancel views by id
 * and binds no expressions, so a rebind pass only clears the dirty flag. Any variable is accepted
 * and ignored.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.openrelationship.main.R;

import soltalia.android.architecture.recyclerview.BaseRecyclerView;

public final class RecyclerDialogBindingImpl extends RecyclerDialogBinding {
    public long dirtyFlags;
    /**
     * All four child views are found by id in slots 1 to 4; slot 0 is the root.
     */
    public static final SparseIntArray viewsWithIds;

    private RecyclerDialogBindingImpl(DataBindingComponent bindingComponent, View view, Object[] views) {
        // Slots are passed in the super parameter order, not slot order: 4 cancel, 2 list, 3 save,
        // 1 title.
        super(bindingComponent, view, (MaterialButton) views[4], (BaseRecyclerView) views[2], (MaterialButton) views[3], (TextView) views[1]);
        this.dirtyFlags = -1;
        ((ConstraintLayout) views[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.titleTextView, 1);
        sparseIntArray.put(R.id.recyclerView, 2);
        sparseIntArray.put(R.id.saveButton, 3);
        sparseIntArray.put(R.id.cancelButton, 4);
    }

    public RecyclerDialogBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, viewsWithIds));
    }

    /**
     * With no expressions to evaluate, a rebind only resets the flag so hasPendingBindings reports
     * no work.
     */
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
            // Bit 1 is the only flag; it stays set until the first executeBindings.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int index, Object value, int flags) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Returns true for every id, so any variable counts as handled even though none is stored.
        return true;
    }
}
