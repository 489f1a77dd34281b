/*
 * Turns the delete-account overlay layout into its generated data binding object and maps its
 * layout tag back to a layout id. A layout id is first translated through layoutIds into a small
 * local index. The root view's tag is then checked against the expected layout tag, and only a
 * match creates the binding. collectDependencies returns the mappers of the five modules whose
 * bindings this one builds on.
 */
package com.talvilio.android.overlay.deleteaccount;

import deleteaccount.ui.DeleteAccountBinding;

import android.util.SparseIntArray;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.openrelationship.main.R;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Maps resource layout ids to local indexes starting at 1. SparseIntArray.get yields 0 for an
     * absent key, so 0 means the layout is not handled here.
     */
    public static final SparseIntArray layoutIds;

    static {
        layoutIds = new SparseIntArray(1);
        layoutIds.put(R.layout.dialog_delete_account_overlay, 1);
    }


    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> controllers = new ArrayList<DataBinderMapper>(5);

        controllers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        controllers.add(new com.jalriza.soltalia.android.architecture.DataBinderMapperImpl());
        controllers.add(new com.jalriza.soltalia.android.settings.DataBinderMapperImpl());
        controllers.add(new com.jalriza.soltalia.android.ui.DataBinderMapperImpl());
        controllers.add(new com.talvilio.android.analytics.DataBinderMapperImpl());
        return controllers;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Example: R.layout.dialog_delete_account_overlay reads 1 and reaches the tag check. Any
        // other id reads 0, and the method returns null without touching the view.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case  1: {
                    // A non-null tag that is not exactly this string is rejected with an
                    // IllegalArgumentException naming it, instead of producing a binding for the
                    // wrong view.
                    if ("layout/dialog_delete_account_overlay_0".equals(tag)) {
                        return new DeleteAccountBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for dialog_delete_account_overlay is invalid. Received: ", tag));
                }
            }
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // With no root views there is no tag to check, so null comes back. The one known layout
        // has no case in the switch below, so it still ends in null once the first tag is
        // non-null.
        if (views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // The layout ids of this module's layout tags; 0 for any other tag.
        if ("layout/dialog_delete_account_overlay_0".equals(tag)) {
            return R.layout.dialog_delete_account_overlay;
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // The one variable of this module's bindings is the view model (BR id 5).
        return localId == 5 ? "viewModel" : null;
    }
}
