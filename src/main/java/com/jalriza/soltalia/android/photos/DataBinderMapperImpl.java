/*
 * Data binding mapper for two item layouts, item_photo and item_ppm. The static table maps each
 * layout resource id to an index, 1 or 2. getDataBinder uses that index and then the view's tag to
 * build ItemPhotoBindingImpl or ItemPpmBindingImpl, while getLayoutId goes the other way, from a
 * tag string to the layout id. A layout it does not know yields null or 0, and collectDependencies
 * names five further mappers for those cases.
 */
package com.jalriza.soltalia.android.photos;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.openrelationship.main.R;

import java.util.ArrayList;
import java.util.List;

import databinding.ItemPhotoBindingImpl;
import databinding.ItemPpmBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Capacity 2 matches the two entries added below. The indices start at 1 because get returns 0
     * for an absent key, so 0 must stay free to mean unknown.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_photo, 1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ppm, 2);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(5);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.jalriza.soltalia.android.architecture.DataBinderMapperImpl());
        arrayList.add(new com.jalriza.soltalia.android.ui.DataBinderMapperImpl());
        arrayList.add(new com.talvilio.android.analytics.DataBinderMapperImpl());
        arrayList.add(new com.talvilio.android.counter.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int layoutIndex = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (layoutIndex <= 0) {
            return null;
        }
        Object tag = view.getTag();
        // A known layout whose view has no tag cannot be matched, so it fails here instead of
        // returning null.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        if (layoutIndex == 1) {
            // The tag must match exactly: layout index 1 with tag layout/item_photo_0 builds
            // ItemPhotoBindingImpl, and any other tag throws IllegalArgumentException.
            if ("layout/item_photo_0".equals(tag)) {
                return new ItemPhotoBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_photo is invalid. Received: " + tag);
        } else if (layoutIndex != 2) {
            return null;
        } else {
            if ("layout/item_ppm_0".equals(tag)) {
                return new ItemPpmBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_ppm is invalid. Received: " + tag);
        }
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // The array form builds no binding. It returns null unless the layout is known and the
        // first view is untagged, and in that case it throws.
        if (views.length == 0 || INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public final int getLayoutId(String tag) {
        // Unknown tags return 0 so another mapper can resolve them.
        if ("layout/item_photo_0".equals(tag)) {
            return R.layout.item_photo;
        }
        if ("layout/item_ppm_0".equals(tag)) {
            return R.layout.item_ppm;
        }
        return 0;
    }

    @Override
    public final String convertBrIdToString(int localId) {
        // This module declares no binding variables of its own; dependencies resolve the ids.
        return null;
    }
}
