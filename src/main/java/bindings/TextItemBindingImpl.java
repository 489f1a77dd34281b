package bindings;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.d_2;
import androidx.databinding.h_2;

import com.openrelationship.main.R;

import databinding.ViewModelBaseBinding;

/**
 * Item binding whose layout has a single root view and no id lookups.
 */
public final class TextItemBindingImpl extends ViewModelBaseBinding {
    public long dirtyFlags;

    public TextItemBindingImpl(d_2 bindingComponent, View view) {
        this(bindingComponent, view, h_2.i(bindingComponent, view, 1, null, null));
    }

    private TextItemBindingImpl(d_2 bindingComponent, View view, Object[] views) {
        super(0, view, bindingComponent);
        this.dirtyFlags = -1;
        ((ConstraintLayout) views[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        g();
    }

    @Override
    public final void c() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean f() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void g() {
        synchronized (this) {
            // Bit 2 is the full rebind bit; bit 1 is never set because o() does not mark dirty.
            this.dirtyFlags = 2L;
        }
        l();
    }

    @Override
    public final boolean j(int index, int flags, Object value) {
        // Nothing is observed, so field changes are always ignored.
        return false;
    }

    @Override
    public final boolean o(int variableId, Object value) {
        // Only variable id 6 is taken; the string is stored but no binding pass is scheduled.
        if (6 != variableId) {
            return false;
        }
        this.viewModel = (String) value;
        return true;
    }
}
