package buttonbinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

/**
 * Binding base of a dialog with a positive and a negative button.
 */
public abstract class ButtonBindingBase extends ViewDataBinding {
    public final Button positiveButton;
    public final Button negativeButton;
    public Object viewModel;

    protected ButtonBindingBase(Object bindingComponent, View root, Button positiveButton, Button negativeButton) {
        super(bindingComponent, root, 0);
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
    }
}
