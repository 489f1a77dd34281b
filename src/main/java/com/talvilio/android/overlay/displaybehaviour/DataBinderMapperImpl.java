/*
 * Data binding mapper for a module that declares no bound layouts. Its lookup table is empty, so
 * every binding request resolves to null. Its only real content is the list of dependency mappers
 * from collectDependencies.
 */
package com.talvilio.android.overlay.displaybehaviour;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    public static final SparseIntArray layoutIds;

    static {
        // Capacity 0 and no entries, so layoutIds.get returns 0 for every layout id.
        layoutIds = new SparseIntArray(0);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Three fresh mapper instances are built on each call, and the list capacity matches that
        // count.
        ArrayList<DataBinderMapper> controllers = new ArrayList<DataBinderMapper>(3);

        controllers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        controllers.add(new com.jalriza.soltalia.android.architecture.DataBinderMapperImpl());
        controllers.add(new com.jalriza.soltalia.android.ui.DataBinderMapperImpl());
        return controllers;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // This is always 0 here, so the tag check is skipped and null is returned, even for a view
        // without a tag.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
            }
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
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
        // This module declares no layouts, so no tag is known here.
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // No variable names are registered for this module, so every BR id maps to null.
        return null;
    }
}
