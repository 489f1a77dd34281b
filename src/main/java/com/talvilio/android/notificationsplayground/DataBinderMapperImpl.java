/*
 * Resolves fragment_notifications_playground to NotificationsPlaygroundBinding for the data
 * binding runtime. The layout id is checked first and then the root view's tag. The base adapters
 * mapper is declared as a dependency so the runtime consults its bindings too.
 */
package com.talvilio.android.notificationsplayground;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.openrelationship.main.R;

import java.util.ArrayList;
import java.util.List;

import app.notifications.binding.NotificationsPlaygroundBinding;

/**
 * Resolves the notifications playground layout to its binding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Other layouts are left to the other mappers.
    if (layoutId != R.layout.fragment_notifications_playground) {
      return null;
    }
    // The tag records which layout variant the root came from. A root without a tag throws at
    // once, so it cannot be bound to a class meant for another layout.
    final Object tag = view.getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    // Only the _0 variant exists. Any other tag on this layout throws IllegalArgumentException,
    // naming the tag it received.
    if ("layout/fragment_notifications_playground_0".equals(tag)) {
      return new NotificationsPlaygroundBinding(bindingComponent, view);
    }
    throw new IllegalArgumentException("The tag for fragment_notifications_playground is invalid. Received: " + tag);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // The layout has a single root.
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A one-element mutable list. The runtime reads the dependencies to find the other mappers it
    // should consult.
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public int getLayoutId(String tag) {
    // Maps a tag back to its layout: the known tag gives the playground layout, and anything else
    // gives 0.
    return "layout/fragment_notifications_playground_0".equals(tag) ? R.layout.fragment_notifications_playground : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // The one variable of this module's binding is the view model (BR id 5).
    return localId == 5 ? "viewModel" : null;
  }
}
