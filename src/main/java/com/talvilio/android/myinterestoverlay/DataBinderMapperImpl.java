/*
 * Lets the data binding runtime create the binding for dialog_my_interests_overlay. The layout id
 * and the root view's tag are compared directly, with no lookup table. The base adapters mapper is
 * listed as a dependency so the runtime also consults it.
 */
package com.talvilio.android.myinterestoverlay;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.openrelationship.main.R;

import databinding.DialogMyInterestsOverlayBinding;

import java.util.Collections;
import java.util.List;

/** This module's generated mapper: dialog_my_interests_overlay. */
public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public List<DataBinderMapper> collectDependencies() {
    return Collections.singletonList(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For any other layout id the method returns null, so the runtime goes on to the other
    // mappers.
    if (layoutId != R.layout.dialog_my_interests_overlay) return null;
    Object tag = view.getTag();
    // Only a root inflated from a bound layout carries a tag. An untagged view fails here instead
    // of being bound wrongly.
    if (tag == null) throw new RuntimeException("view must have a tag");
    if ("layout/dialog_my_interests_overlay_0".equals(tag)) return new DialogMyInterestsOverlayBinding(component, view);
    throw new IllegalArgumentException("The tag for dialog_my_interests_overlay is invalid. Received: " + tag);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This layout has no multi-root form, so null leaves such requests to other mappers.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // This is the reverse of the tag check in getDataBinder: the one known tag maps to the layout,
    // and every other tag maps to 0.
    return "layout/dialog_my_interests_overlay_0".equals(tag) ? R.layout.dialog_my_interests_overlay : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // The one variable of this module's binding is the view model (BR id 5).
    return localId == 5 ? "viewModel" : null;
  }
}
