/*
 * Base for member card bindings that holds the MemberVisual they read, reordering constructor
 * arguments for ViewDataBinding.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.jalriza.soltalia.android.search.browseProfiles.module.ui.MemberVisual;

public abstract class MemberItemBaseBinding extends ViewDataBinding {
    public MemberVisual memberItem;

    public MemberItemBaseBinding(int localFieldCount, View view, Object bindingComponent) {
        super(bindingComponent, view, localFieldCount);
    }
}
