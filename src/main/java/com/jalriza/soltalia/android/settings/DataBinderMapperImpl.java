/*
 * Resolves data binding for the single layout fragment_profile_settings. layoutIds turns the
 * framework's layout id into a local constant, getDataBinder checks the root view's tag and
 * creates a ProfileSettingsBinding, and getLayoutId maps that tag back to the layout id. Any other
 * layout id yields null here, and collectDependencies lists the other mappers the framework
 * consults alongside this one.
 */
package com.jalriza.soltalia.android.settings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.openrelationship.main.R;

import java.util.ArrayList;
import java.util.List;

import settingsbinding.ProfileSettingsBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

    private static final int LAYOUT_FRAGMENTPROFILESETTINGS = 1;

    /**
     * Keys are R.layout ids and values are the local constants; SparseIntArray.get returns 0 for
     * an absent key, which is why the constants start at 1.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(1);

    static {
        layoutIds.put(R.layout.fragment_profile_settings, LAYOUT_FRAGMENTPROFILESETTINGS);
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A layout id not in layoutIds gives 0, so the method skips the tag check and returns
        // null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new java.lang.RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_FRAGMENTPROFILESETTINGS: {
                    // The root tag must be exactly layout/fragment_profile_settings_0; any other
                    // tag throws IllegalArgumentException instead of returning null.
                    if ("layout/fragment_profile_settings_0".equals(tag)) {
                        return new ProfileSettingsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_profile_settings is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Returns null in every case; for a known layout it only insists that the first view
        // carries a tag.
        if(views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new java.lang.RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.jalriza.soltalia.android.architecture.DataBinderMapperImpl());
        result.add(new com.jalriza.soltalia.android.block.DataBinderMapperImpl());
        // Mappers not in the build yet: their layouts, or their dependencies', are missing from src/main/res/layout.
        // result.add(new com.jalriza.soltalia.android.photos.DataBinderMapperImpl());
        result.add(new com.jalriza.soltalia.android.ui.DataBinderMapperImpl());
        result.add(new com.example.phone_verification.DataBinderMapperImpl());
        result.add(new com.talvilio.android.analytics.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final int getLayoutId(String tag) {
        // Calling equals on the literal keeps a null tag safe: equals(null) is false, so null and
        // unknown tags both give 0.
        return "layout/fragment_profile_settings_0".equals(tag) ? R.layout.fragment_profile_settings : 0;
    }

    @Override
    public final String convertBrIdToString(int localId) {
        return null;
    }
}
