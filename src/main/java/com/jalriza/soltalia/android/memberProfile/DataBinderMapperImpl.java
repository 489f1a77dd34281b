/*
 * Data binding mapper that resolves the one layout dialog_send_message and leaves every other
 * layout to the mappers from collectDependencies. layoutIds turns the layout resource id into a
 * local index, getDataBinder turns a tagged view of that layout into a DialogSendMessageBinding,
 * and getLayoutId maps the tag string back to the resource id.
 */
package com.jalriza.soltalia.android.memberProfile;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import databinding.DialogSendMessageBinding;

import com.openrelationship.main.R;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    public static final SparseIntArray layoutIds;

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(9);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.jalriza.soltalia.android.architecture.DataBinderMapperImpl());
        result.add(new com.jalriza.soltalia.android.block.DataBinderMapperImpl());
        result.add(new com.jalriza.soltalia.android.its_a_match.DataBinderMapperImpl());
        // result.add(new com.jalriza.soltalia.android.photos.DataBinderMapperImpl());
        result.add(new com.jalriza.soltalia.android.report.DataBinderMapperImpl());
        result.add(new com.jalriza.soltalia.android.taldelia.DataBinderMapperImpl());
        result.add(new com.jalriza.soltalia.android.ui.DataBinderMapperImpl());
        result.add(new com.talvilio.android.analytics.DataBinderMapperImpl());
        return result;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray(1);
        layoutIds = sparseIntArray;
        // Index 1 marks dialog_send_message; no other entry is added here, so any other layout id
        // reads back as 0 and is not handled.
        sparseIntArray.put(R.layout.dialog_send_message, 1);
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            // A view of a mapped layout must have a tag; a view without one throws instead of
            // returning null.
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (localizedLayoutId == 1) {
                // Only the tag "layout/dialog_send_message_0" is accepted; any other tag throws
                // IllegalArgumentException with the received tag in the message.
                if ("layout/dialog_send_message_0".equals(tag)) {
                    return new DialogSendMessageBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_send_message is invalid. Received: " + tag);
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
        // In the array form only the first view's tag is checked and no binding is built, so the
        // result is null even for the mapped layout.
        if (localizedLayoutId > 0) {
            Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // The inverse of the tag check: the accepted tag returns the layout id, and any other
        // string returns 0.
        return "layout/dialog_send_message_0".equals(tag) ? R.layout.dialog_send_message : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
