/*
 * Tells the data binding runtime how to create bindings for this module's one bound layout. The
 * layout id is first mapped to an internal constant, and then the root view's tag picks the
 * binding class. The base adapters mapper is reported as a dependency so the runtime also consults
 * it.
 */
package com.talvilio.android.cyderix;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.openrelationship.main.R;

import java.util.Collections;
import java.util.List;

import cyderix.binding.CydeRixBinding;

/** This module's generated mapper: the new e-mail overlay's layout. */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * This is the internal code for the one layout. SparseIntArray.get returns 0 for an unknown
     * key, so any nonzero constant tells a known layout apart from the rest.
     */
    private static final int LAYOUT_DIALOGNEWEMAILOVERLAY = 1;

    /**
     * Sized for exactly one entry, which the static block fills when the class loads.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(1);

    static {
        layoutIds.put(R.layout.dialog_new_email_overlay, LAYOUT_DIALOGNEWEMAILOVERLAY);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        return Collections.singletonList(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For any other layout the method returns null, which lets the runtime ask the other
        // mappers.
        if (layoutIds.get(layoutId) != LAYOUT_DIALOGNEWEMAILOVERLAY) {
            return null;
        }
        // The tag names the layout variant the root was inflated from. A view without a tag fails
        // loudly, rather than being bound to the wrong class.
        final Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // The _0 variant is the only one this layout has, so any other tag is rejected below.
        if ("layout/dialog_new_email_overlay_0".equals(tag)) {
            return new CydeRixBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_new_email_overlay is invalid. Received: " + tag);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No layout here binds several root views, so a multi-root request is left to other
        // mappers.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // This is the reverse of the tag check above: the known tag gives the layout resource, and
        // any other tag gives 0.
        return "layout/dialog_new_email_overlay_0".equals(tag) ? R.layout.dialog_new_email_overlay : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // The one variable of this module's bindings is the view model (BR id 5).
        return localId == 5 ? "viewModel" : null;
    }
}
