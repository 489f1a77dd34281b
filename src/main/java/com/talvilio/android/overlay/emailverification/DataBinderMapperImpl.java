/*
 * Turns the email verification overlay layout into its generated binding, and its tag back into
 * the layout id. getDataBinder goes from the layout id, through the local index in layoutIds, to a
 * tag check on the root view. getLayoutId goes from that same tag string back to the layout id.
 * collectDependencies lists the three mappers this module builds on.
 */
package com.talvilio.android.overlay.emailverification;

import android.util.SparseIntArray;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import emailverification.EmailVerificationOverlayBinding;

import com.openrelationship.main.R;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Holds one entry, mapping the overlay layout to index 1. Unknown ids read back as 0.
     */
    public static final SparseIntArray layoutIds;

    static {
        layoutIds = new SparseIntArray(1);
        layoutIds.put(R.layout.dialog_email_verification_overlay, 1);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> controllers = new ArrayList<DataBinderMapper>(3);

        controllers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        controllers.add(new com.jalriza.soltalia.android.architecture.DataBinderMapperImpl());
        controllers.add(new com.jalriza.soltalia.android.ui.DataBinderMapperImpl());
        return controllers;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Example: a layout of another module reads 0, skips the tag check and returns null. So a
        // view without a tag only throws when the layout belongs to this module.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case  1: {
                    // A non-null tag that is not exactly this string throws
                    // IllegalArgumentException, with the received tag appended to the message.
                    if ("layout/dialog_email_verification_overlay_0".equals(tag)) {
                        return new EmailVerificationOverlayBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for dialog_email_verification_overlay is invalid. Received: ", tag));
                }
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
            // Only the first view's tag is checked. Since the switch has no case, a known layout
            // id still yields null once that tag is non-null.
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
        // Mirrors the tag check in getDataBinder: the same string maps back to the layout id, and
        // anything else, including null, gives 0.
        return "layout/dialog_email_verification_overlay_0".equals(tag) ? R.layout.dialog_email_verification_overlay : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // The one variable of this module's bindings is the view model (BR id 5).
        return localId == 5 ? "viewModel" : null;
    }
}
