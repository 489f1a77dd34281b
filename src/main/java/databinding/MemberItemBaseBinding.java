package databinding;

import android.view.View;

import androidx.databinding.h_2;

import com.jalriza.soltalia.android.search.browseProfiles.module.ui.MemberVisual;

/**
 * Shared base for member card bindings; holds the MemberVisual that subclasses read when
 * rebinding.
 */
public abstract class MemberItemBaseBinding extends h_2 {
    public MemberVisual memberItem;

    public MemberItemBaseBinding(int localFieldCount, View view, Object bindingComponent) {
        super(localFieldCount, view, bindingComponent);
    }
}
