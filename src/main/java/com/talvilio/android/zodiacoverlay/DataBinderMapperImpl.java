/*
 * Maps the one zodiac overlay dialog layout to ZodiacOverlayBinding for data binding. The static
 * table gives R.layout.dialog_zodiac_overlay the local constant 1. getDataBinder looks up the id,
 * checks the view's tag and builds the binding. getLayoutId maps the tag back to the layout id.
 * collectDependencies lists five other modules' mappers, including the settings module's.
 */
package com.talvilio.android.zodiacoverlay;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.openrelationship.main.R;

import db.ZodiacOverlayBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The value is 1 and not 0 because 0 is what SparseIntArray.get returns for a missing key.
   */
  private static final int LAYOUT_DIALOGZODIACOVERLAY = 1;

  public static final SparseIntArray layoutIds = new SparseIntArray(1);

  static {
    layoutIds.put(R.layout.dialog_zodiac_overlay, LAYOUT_DIALOGZODIACOVERLAY);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    // Any other module's layout id reads as 0 here, and the method returns null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new java.lang.RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGZODIACOVERLAY: {
          // For example, the tag "layout/dialog_zodiac_overlay_1" with this layout id fails the
          // match and throws below, not returning null.
          if ("layout/dialog_zodiac_overlay_0".equals(tag)) {
            return new ZodiacOverlayBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_zodiac_overlay is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // An empty array returns null before views[0] is read.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    // This layout has no multi-root binding, so after the tag check the method returns null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new java.lang.RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 5 matches the five mappers added below.
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.jalriza.soltalia.android.architecture.DataBinderMapperImpl());
    result.add(new com.jalriza.soltalia.android.settings.DataBinderMapperImpl());
    result.add(new com.jalriza.soltalia.android.ui.DataBinderMapperImpl());
    result.add(new com.talvilio.android.analytics.DataBinderMapperImpl());
    return result;
  }

  @Override
  public int getLayoutId(String tag) {
    // The layout ids of this module's layout tags; 0 for any other tag.
    if ("layout/dialog_zodiac_overlay_0".equals(tag)) return R.layout.dialog_zodiac_overlay;
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // The one variable of this module's bindings is the view model (BR id 5).
    return localId == 5 ? "viewModel" : null;
  }
}
