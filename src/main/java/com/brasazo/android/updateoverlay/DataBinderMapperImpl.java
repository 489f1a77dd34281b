/*
 * Maps this module's two update dialog layouts to their binding classes for data binding. The
 * static table turns an R.layout id into a local constant, 1 or 2. getDataBinder looks the id up,
 * checks the root view's tag and builds MandatoryUpdateBinding or OptionalUpdateBinding.
 * getLayoutId maps a tag back to its layout id, and collectDependencies lists the mappers of four
 * other modules.
 */
package com.brasazo.android.updateoverlay;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.openrelationship.main.R;

import java.util.ArrayList;
import java.util.List;

import kb.MandatoryUpdateBinding;
import kb.OptionalUpdateBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can
   * only mean the layout is not this module's.
   */
  private static final int LAYOUT_DIALOGMANDATORYUPDATE = 1;

  private static final int LAYOUT_DIALOGOPTIONALUPDATE = 2;

  /**
   * Keyed by R.layout id with the local constant as value, sized for its two entries.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(2);

  static {
    layoutIds.put(R.layout.dialog_mandatory_update, LAYOUT_DIALOGMANDATORYUPDATE);
    layoutIds.put(R.layout.dialog_optional_update, LAYOUT_DIALOGOPTIONALUPDATE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    // A layout id from another module reads as 0 and falls through to return null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag is required because each case below compares it with the tag its layout is
      // expected to carry.
      if(tag == null) {
        throw new java.lang.RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGMANDATORYUPDATE: {
          // For example, R.layout.dialog_mandatory_update with tag
          // "layout/dialog_mandatory_update_0" gives MandatoryUpdateBinding; the same id with any
          // other tag throws.
          if ("layout/dialog_mandatory_update_0".equals(tag)) {
            return new MandatoryUpdateBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_mandatory_update is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGOPTIONALUPDATE: {
          if ("layout/dialog_optional_update_0".equals(tag)) {
            return new OptionalUpdateBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_optional_update is invalid. Received: " + tag);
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
    // Neither layout has a multi-root binding, so once the tag check passes this method returns
    // null for every id.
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
    // The capacity of 4 matches the four mappers added below.
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.jalriza.soltalia.android.architecture.DataBinderMapperImpl());
    result.add(new com.jalriza.soltalia.android.ui.DataBinderMapperImpl());
    result.add(new com.talvilio.android.analytics.DataBinderMapperImpl());
    return result;
  }

  @Override
  public int getLayoutId(String tag) {
    // The layout ids of this module's layout tags; 0 for any other tag.
    if ("layout/dialog_mandatory_update_0".equals(tag)) {
      return R.layout.dialog_mandatory_update;
    }
    return "layout/dialog_optional_update_0".equals(tag) ? R.layout.dialog_optional_update : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // The one variable of this module's bindings is the view model (BR id 5).
    return localId == 5 ? "viewModel" : null;
  }
}
