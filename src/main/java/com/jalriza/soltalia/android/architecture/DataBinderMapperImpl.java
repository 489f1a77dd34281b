package com.jalriza.soltalia.android.architecture;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.openrelationship.main.R;

import emptylayout.EmptyLayoutBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Single entry: empty_layout maps to local index 1; unknown ids read as 0 and are left to other
   * mappers.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(1);

  static {
    layoutIds.put(R.layout.empty_layout, 1);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Only the base adapters mapper is a dependency, so capacity 1 fits exactly.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // Only the tag "layout/empty_layout_0" is accepted; a different tag throws, while a null
          // tag already threw above.
          if ("layout/empty_layout_0".equals(tag)) {
            return new EmptyLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for empty_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Returns null on an empty array because there is no first view to take a tag from.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This module has no multi-root layouts, so the switch is empty and null is returned.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Tag to layout id for the one layout of this module; 0 means unknown.
    return "layout/empty_layout_0".equals(tag) ? R.layout.empty_layout : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // This module declares no variables; 0 is the "_all" id every BR class holds.
    return localId == 0 ? "_all" : null;
  }
}
