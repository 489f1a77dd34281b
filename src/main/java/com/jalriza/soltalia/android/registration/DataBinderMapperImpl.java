/*
 * Maps this module's two data-bound layouts to their binding classes, keyed by layout resource id
 * and by root-view tag. getDataBinder turns a layout id into local index 1 or 2 through
 * layoutIdMap, checks the root view's tag and builds the binding; unknown layouts give null.
 * collectDependencies lists the mappers of ten other modules so their layouts can be reached too.
 * getLayoutId and convertBrIdToString answer the reverse lookups from tag and from variable id.
 */
package com.jalriza.soltalia.android.registration;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.SessionExpiredBindingImpl;
import app.databinding.SignUpBindingImpl;

import com.openrelationship.main.R;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local indexes start at 1 because SparseIntArray.get returns 0 for a missing key, which the
   * later checks read as a layout outside this module.
   */
  public static final SparseIntArray layoutIdMap = new SparseIntArray(2);

  static {
    layoutIdMap.put(R.layout.fragment_session_expired, 1);
    layoutIdMap.put(R.layout.fragment_sign_up, 2);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // A new list holding the ten module mappers is built on each call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.jalriza.soltalia.android.architecture.DataBinderMapperImpl());
    result.add(new com.jalriza.soltalia.android.settings.DataBinderMapperImpl());
    result.add(new com.jalriza.soltalia.android.ui.DataBinderMapperImpl());
    result.add(new com.example.phone_verification.DataBinderMapperImpl());
    result.add(new com.talvilio.android.analytics.DataBinderMapperImpl());
    result.add(new com.talvilio.android.counter.DataBinderMapperImpl());
    result.add(new com.talvilio.android.deeplinks.DataBinderMapperImpl());
    result.add(new com.talvilio.android.fcm.DataBinderMapperImpl());
    result.add(new com.brasazo.android.updateoverlay.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent mapperComponent, View view,
      int layoutId) {
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A view without a tag cannot be matched to a layout, so it is rejected instead of being
      // bound.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // The tag must name the same layout; a tag from any other layout raises
          // IllegalArgumentException instead of building the wrong binding.
          if ("layout/fragment_session_expired_0".equals(tag)) {
            return new SessionExpiredBindingImpl(mapperComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_session_expired is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/fragment_sign_up_0".equals(tag)) {
            return new SignUpBindingImpl(mapperComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sign_up is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent mapperComponent,
      View[] views, int layoutId) {
    // With no views there is no root tag to read, so the result is null before any lookup.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    // For this module's layouts the first view must still carry a tag, but no binding is built
    // from several views, so the result is null either way.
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
    if ("layout/fragment_session_expired_0".equals(tag)) {
      return R.layout.fragment_session_expired;
    }
    if ("layout/fragment_sign_up_0".equals(tag)) {
      return R.layout.fragment_sign_up;
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // The one variable of this module's bindings is the view model (BR id 5).
    return localId == 5 ? "viewModel" : null;
  }
}
