package databinding;

import android.view.View;

import androidx.databinding.h_2;

/**
 * Shared base that stores the bound view model as a plain Object; subclasses cast it to their own
 * type.
 */
public abstract class ViewModelBaseBinding extends h_2 {
    public Object viewModel;

    public ViewModelBaseBinding(int localFieldCount, View view, Object bindingComponent) {
        super(localFieldCount, view, bindingComponent);
    }
}
