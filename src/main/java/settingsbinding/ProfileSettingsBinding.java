/*
 * Implements the settings fragment's binding by hand. mapBindings fills three slots: the root and
 * the two compose views. A dirty flag then tracks whether a rebind is pending, and executeBindings
 * binds nothing and only clears it.
 */
package settingsbinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;

import com.openrelationship.main.R;

import databinding.FragmentProfileSettingsBinding;

/**
 * The generated-style implementation of {@link FragmentProfileSettingsBinding}: both views are
 * found by id, and the view model (variable 5) binds nothing in the layout itself.
 */
public class ProfileSettingsBinding extends FragmentProfileSettingsBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Maps each view id to its slot in the bindings array; slot 0 is the root, so these ids
        // take 1 and 2.
        sViewsWithIds.put(R.id.settingsComposeView, 1);
        sViewsWithIds.put(R.id.logoutDialogComposeView, 2);
    }

    private long mDirtyFlags = -1;

    public ProfileSettingsBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 3, null, sViewsWithIds));
    }

    private ProfileSettingsBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (ComposeView) bindings[2], (ComposeView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Flag 1 marks the single bindable item dirty; the initial -1 lasts only until the
            // constructor calls invalidateAll.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts variable 5 without storing it, and declines any other id.
        return variableId == 5;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
