/*
 * Binding for a search list layout with a close image, a SearchView and a RecyclerView, found in
 * the inflated layout by id. The constructor maps the views, clears the root's tag, attaches
 * itself to the root under R.id.dataBinding and forces one binding pass. No variables or
 * observables are bound. executeBindings only clears the dirty state, and onFieldChange reports no
 * change for any field.
 */
package app.phoneverification.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.openrelationship.main.R;

import searchlist.SearchListLayoutBinding;

public final class SearchListBinding extends SearchListLayoutBinding {

    /**
     * Maps layout view ids to slots in the array returned by mapBindings. Slot 0 is the root, so
     * these ids use 1 to 3 and the array needs four entries.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.imageButtonClose, 1);
        viewIdMap.put(R.id.searchView, 2);
        viewIdMap.put(R.id.recyclerView, 3);
    }

    /**
     * Non-zero means a binding pass is pending. hasPendingBindings reads it under this object's
     * lock.
     */
    public long dirtyFlags;


    public SearchListBinding(
            @NonNull final androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull final View view) {
        super(0, view, bindingComponent);

        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent,
                view,
                4,
                null,
                viewIdMap);
        final androidx.appcompat.widget.AppCompatImageView imageButtonClose = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        final RecyclerView recyclerView = (RecyclerView) bindings[3];
        final androidx.appcompat.widget.SearchView searchView = (androidx.appcompat.widget.SearchView) bindings[2];
        this.imageButtonClose = imageButtonClose;
        this.recyclerView = recyclerView;
        this.searchView = searchView;
        // The -1 set here is replaced by 0x1 when invalidateAll runs at the end of the
        // constructor.
        this.dirtyFlags = -1;

        ((LinearLayout) bindings[/*rootView*/0]).setTag(null);

        // Stores this binding on the root view, so data binding lookups on that view return this
        // instance.
        view.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(
            final int localFieldId,
            final Object object,
            final int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No view depends on any variable, so the pass only resets the flags. After it,
            // hasPendingBindings returns false.
            this.dirtyFlags = 0;
        }
    }
    @Override
    public boolean setVariable(
            final int variableId,
            @Nullable final Object variable) {
        // Reports every variable id as handled without storing the value.
        return true;
    }
}
