/*
 * Data binding with nothing to bind: it maps the layout's two views, keeps the ComposeView and
 * clears their tags. setVariable accepts the view model id without storing it, and the rebind
 * methods do nothing, so the binding never reports pending work.
 */
package db;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds dialog_zodiac_overlay: one ComposeView (binding_1) that the dialog fills; nothing is bound.
 */
public class ZodiacOverlayBinding extends ViewDataBinding {
    public final ComposeView composeView;

    public ZodiacOverlayBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root at index 0 and the ComposeView at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private ZodiacOverlayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, because no flow or observable is ever registered.
        super(bindingComponent, root, 0);
        composeView = (ComposeView) bindings[1];
        ((View) bindings[0]).setTag(null);
        composeView.setTag(null);
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 5 is the view model, which the layout doesn't bind.
        return variableId == 5;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
