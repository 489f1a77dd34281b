/*
 * Maps the single dialog_about_me_overlay layout to AboutMeOverlayBinding. getDataBinder looks up
 * the layout id in layoutIds, requires the root view's tag to be exactly
 * "layout/dialog_about_me_overlay_0", and builds the binding. getLayoutId maps that tag back to
 * the layout id. Other layout ids return null, and collectDependencies lists the five other
 * mappers that sit beside this one.
 */
package com.talvilio.android.aboutmeoverlay;

import android.util.SparseIntArray;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.openrelationship.main.R;

import aboutmebinding.AboutMeOverlayBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The code is 1, not 0, since SparseIntArray.get returns 0 for ids not in the table, and the > 0
   * checks below rely on that.
   */
  private static final int LAYOUT_DIALOGABOUTMEOVERLAY = 1;

  public static final SparseIntArray layoutIds = new SparseIntArray(1);

  static {
    layoutIds.put(R.layout.dialog_about_me_overlay, LAYOUT_DIALOGABOUTMEOVERLAY);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.jalriza.soltalia.android.architecture.DataBinderMapperImpl());
    result.add(new com.jalriza.soltalia.android.settings.DataBinderMapperImpl());
    result.add(new com.jalriza.soltalia.android.ui.DataBinderMapperImpl());
    result.add(new com.talvilio.android.analytics.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    // For example, R.layout.dialog_about_me_overlay yields 1 and enters the switch, while any
    // other id yields 0 and returns null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A missing tag throws even for the known layout, before the tag is compared.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGABOUTMEOVERLAY: {
          if("layout/dialog_about_me_overlay_0".equals(tag)) {
            return new AboutMeOverlayBinding(component, view);
          }
          throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for dialog_about_me_overlay is invalid. Received: ", tag));
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty array returns null. Otherwise the first view's tag is checked only for the known
    // layout, and the result is null in every case.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // The layout ids of this module's layout tags; 0 for any other tag.
    if ("layout/dialog_about_me_overlay_0".equals(tag)) return R.layout.dialog_about_me_overlay;
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // The one variable of this module's bindings is the view model (BR id 5).
    return localId == 5 ? "viewModel" : null;
  }
}
