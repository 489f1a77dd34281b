/*
 * Data binding mapper for the overlays playground module. It binds its own two fragment layouts
 * and pulls in the mappers of fifteen modules, several of them overlay modules, so their bindings
 * resolve too. A layout id goes through INTERNAL_LAYOUT_ID_LOOKUP to one of two local constants,
 * and the root view's tag is checked against the matching layout tag before the binding is
 * created. getLayoutId maps those tags back to layout ids.
 */
package com.talvilio.android.overlay.playground;

import android.util.SparseIntArray;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.openrelationship.main.R;

import app.overlay.databinding.AllowNotificationsOverlayBinding;
import app.overlay.databinding.UploadPhotoOverlayBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local indexes start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder reads 0 as not handled.
   */
  private static final int LAYOUT_FRAGMENTALLOWNOTIFICATIONSOVERLAYS = 1;

  private static final int LAYOUT_FRAGMENTOVERLAYSPLAYGROUND = 2;

  /**
   * Filled by the static block below before any lookup. Its capacity of 2 equals the number of
   * entries.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_allow_notifications_overlays, LAYOUT_FRAGMENTALLOWNOTIFICATIONSOVERLAYS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_overlays_playground, LAYOUT_FRAGMENTOVERLAYSPLAYGROUND);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.fragment_overlays_playground reads 2, and with the tag
    // "layout/fragment_overlays_playground_0" it yields an UploadPhotoOverlayBinding. An id from
    // another module reads 0 and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTALLOWNOTIFICATIONSOVERLAYS: {
          // Each case accepts only its own layout's tag. A non-null tag from the other layout
          // throws IllegalArgumentException instead of building the wrong binding.
          if("layout/fragment_allow_notifications_overlays_0".equals(tag)) {
            return new AllowNotificationsOverlayBinding(component, view);
          }
          throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_allow_notifications_overlays is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTOVERLAYSPLAYGROUND: {
          if("layout/fragment_overlays_playground_0".equals(tag)) {
            return new UploadPhotoOverlayBinding(component, view);
          }
          throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_overlays_playground is invalid. Received: ", tag));
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The multi-view form checks only the first view's tag and its switch has no cases. So it
    // returns null for both known layouts once that tag is non-null.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Fifteen fresh mapper instances, matching the capacity, are created on each call. This lets
    // bindings from the deleteaccount, emailverification and fenberen mappers in this document
    // resolve through this module as well.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(15);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.jalriza.soltalia.android.architecture.DataBinderMapperImpl());
    result.add(new com.jalriza.soltalia.android.ui.DataBinderMapperImpl());
    result.add(new com.example.phone_verification.DataBinderMapperImpl());
    result.add(new com.talvilio.android.aboutmeoverlay.DataBinderMapperImpl());
    result.add(new com.talvilio.android.myinterestoverlay.DataBinderMapperImpl());
    result.add(new com.talvilio.android.cyderix.DataBinderMapperImpl());
    result.add(new com.talvilio.android.overlay.garvanix.DataBinderMapperImpl());
    result.add(new com.talvilio.android.overlay.deleteaccount.DataBinderMapperImpl());
    result.add(new com.talvilio.android.overlay.emailverification.DataBinderMapperImpl());
    result.add(new com.talvilio.android.overlay.fenberen.DataBinderMapperImpl());
    result.add(new com.talvilio.android.overlay.pushnotification.DataBinderMapperImpl());
    result.add(new com.talvilio.android.overlay.taldelia.DataBinderMapperImpl());
    result.add(new com.talvilio.android.zodiacoverlay.DataBinderMapperImpl());
    result.add(new com.brasazo.android.updateoverlay.DataBinderMapperImpl());
    return result;
  }

  @Override
  public int getLayoutId(String tag) {
    // The layout ids of this module's layout tags; 0 for any other tag.
    if ("layout/fragment_allow_notifications_overlays_0".equals(tag)) return R.layout.fragment_allow_notifications_overlays;
    if ("layout/fragment_overlays_playground_0".equals(tag)) return R.layout.fragment_overlays_playground;
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // The one variable of this module's bindings is the view model (BR id 5).
    return localId == 5 ? "viewModel" : null;
  }
}
