/*
 * Base for bindings whose single variable is an untyped view model, reordering constructor
 * arguments for ViewDataBinding.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ViewModelBaseBinding extends ViewDataBinding {
    public Object viewModel;

    public ViewModelBaseBinding(int localFieldCount, View view, Object bindingComponent) {
        super(bindingComponent, view, localFieldCount);
    }
}
