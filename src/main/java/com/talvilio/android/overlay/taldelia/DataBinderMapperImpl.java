/*
 * Data binding mapper for a module with one layout, dialog_speed_match_overlay. getDataBinder
 * turns the layout id into local index 1 through layoutIds, checks the root view's tag and builds
 * a TaldeLiaOverlayBinding. getLayoutId goes the other way, from tag to layout id. Layouts missing
 * from the table give null or 0, which leaves them to the mappers from collectDependencies.
 */
package com.talvilio.android.overlay.taldelia;

import android.util.SparseIntArray;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.openrelationship.main.R;

import java.util.ArrayList;
import java.util.List;

import taldelia.databinding.TaldeLiaOverlayBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  public static final SparseIntArray layoutIds = new SparseIntArray(1);

  static {
    // Local index 1 selects the matching case in getDataBinder; 0 cannot be used, since it is
    // SparseIntArray's default for a missing key.
    layoutIds.put(R.layout.dialog_speed_match_overlay, 1);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.jalriza.soltalia.android.architecture.DataBinderMapperImpl());
    result.add(new com.jalriza.soltalia.android.ui.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent mapper, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root has no tag cannot be matched to a binding, so this throws
        // instead of returning null.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case 1: {
          // The tag must be exactly the string getLayoutId maps back to this layout. Any other tag
          // throws below and does not fall through to null.
          if ("layout/dialog_speed_match_overlay_0".equals(tag)) {
            return new TaldeLiaOverlayBinding(mapper, view);
          }
          throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for dialog_speed_match_overlay is invalid. Received: ", tag));
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent mapper, View[] views, int layoutId) {
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and no binding is built for a list of roots, so a
      // known layout with a tag still returns null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // The root tag of each layout above, "layout/<name>_0".
    switch (tag == null ? "" : tag) {
      case "layout/dialog_speed_match_overlay_0": return R.layout.dialog_speed_match_overlay;
      // A null tag was switched as "" above, because switching on a null String throws. It lands
      // here along with every unknown tag.
      default: return 0;
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
