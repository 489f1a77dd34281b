/*
 * Builds the generated FenbeRenOverlayBinding for the dialog_ideal_match_overlay layout. A layout
 * id passes through layoutIds to a local index, and the root view's tag must then equal the layout
 * tag before the binding is created. getLayoutId maps that same tag back to the layout id.
 * collectDependencies returns the five mappers whose bindings this module relies on.
 */
package com.talvilio.android.overlay.fenberen;

import android.util.SparseIntArray;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.openrelationship.main.R;

import fenberen.FenbeRenOverlayBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Single entry mapping the ideal-match layout to 1. get returns 0 for every other id, which
     * the > 0 test treats as not handled.
     */
    public static final SparseIntArray layoutIds;

    static {
        layoutIds = new SparseIntArray(1);
        layoutIds.put(R.layout.dialog_ideal_match_overlay, 1);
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
        // Example: R.layout.dialog_ideal_match_overlay reads 1. With the tag
        // "layout/dialog_ideal_match_overlay_0" it returns a new FenbeRenOverlayBinding, and a
        // null tag throws RuntimeException first.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case  1: {
                    if ("layout/dialog_ideal_match_overlay_0".equals(tag)) {
                        return new FenbeRenOverlayBinding(bindingComponent, view);
                    }
                    // Reached only when the tag is non-null but different. Intrinsics.stringPlus
                    // appends the tag's string form to the message.
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for dialog_ideal_match_overlay is invalid. Received: ", tag));
                }
            }
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Empty input returns null before any lookup. Otherwise a non-null first tag is required,
        // and because the switch has no case, null is returned.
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
    if ("layout/dialog_ideal_match_overlay_0".equals(tag)) return R.layout.dialog_ideal_match_overlay;
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // The one variable of this module's bindings is the view model (BR id 5).
    return localId == 5 ? "viewModel" : null;
  }
}
