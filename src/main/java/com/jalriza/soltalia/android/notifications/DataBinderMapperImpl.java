/*
 * Data binding mapper for a module with no layouts of its own. Its lookup table starts empty, so
 * while it stays empty both getDataBinder overloads return null at their first check. getLayoutId
 * returns 0 and convertBrIdToString returns null. collectDependencies names five further mappers,
 * which the data binding library can consult for layouts and binding ids this one does not know.
 */
package com.jalriza.soltalia.android.notifications;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    // This module has no bound layouts, so the lookup stays empty.
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Capacity 5 matches the five mappers added below.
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
        // SparseIntArray.get returns 0 for an absent key, and the check below treats 0 as an
        // unknown layout.
        int layoutIndex = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (layoutIndex <= 0 || view.getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // An empty array returns null before views[0] is read, and only the first view's tag is
        // checked.
        if (views.length == 0 || INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public int getLayoutId(String tag) {
        // This module declares no layouts, so no tag is known here.
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Returning null leaves the id unresolved by this mapper.
        return null;
    }
}
