package com.jalriza;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.openrelationship.main.R;

import java.util.ArrayList;
import java.util.List;

import mainactivity.MainActivityBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps each layout resource id to a local index used by the switch below; SparseIntArray.get
   * returns 0 for unknown ids, so 0 is never used as an index.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(1);

  static {
    layoutIds.put(R.layout.activity_main, 1);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Capacity 36 matches the number of feature-module mappers added below, so the list does not
    // need to grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(36);
    // Each mapper here handles its own module's layouts; this mapper only resolves activity_main
    // itself.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.jalriza.soltalia.android.architecture.DataBinderMapperImpl());
    result.add(new com.jalriza.soltalia.android.block.DataBinderMapperImpl());
    // Mappers not in the build yet: their layouts, or their dependencies', are missing from src/main/res/layout.
    // result.add(new com.jalriza.soltalia.android.chat.DataBinderMapperImpl());
    result.add(new com.jalriza.soltalia.android.its_a_match.DataBinderMapperImpl());
    result.add(new com.jalriza.soltalia.android.memberProfile.DataBinderMapperImpl());
    result.add(new com.jalriza.soltalia.android.notifications.DataBinderMapperImpl());
    // result.add(new com.jalriza.soltalia.android.photos.DataBinderMapperImpl());
    result.add(new com.jalriza.soltalia.android.registration.DataBinderMapperImpl());
    result.add(new com.jalriza.soltalia.android.report.DataBinderMapperImpl());
    // result.add(new com.jalriza.soltalia.android.search.DataBinderMapperImpl());
    result.add(new com.jalriza.soltalia.android.settings.DataBinderMapperImpl());
    result.add(new com.jalriza.soltalia.android.taldelia.DataBinderMapperImpl());
    result.add(new com.jalriza.soltalia.android.ui.DataBinderMapperImpl());
    result.add(new com.example.phone_verification.DataBinderMapperImpl());
    result.add(new com.talvilio.android.aboutmeoverlay.DataBinderMapperImpl());
    result.add(new com.talvilio.android.analytics.DataBinderMapperImpl());
    result.add(new com.talvilio.android.counter.DataBinderMapperImpl());
    result.add(new com.talvilio.android.deeplinks.DataBinderMapperImpl());
    result.add(new com.talvilio.android.fcm.DataBinderMapperImpl());
    result.add(new com.talvilio.android.myinterestoverlay.DataBinderMapperImpl());
    result.add(new com.talvilio.android.cyderix.DataBinderMapperImpl());
    result.add(new com.talvilio.android.notificationsplayground.DataBinderMapperImpl());
    result.add(new com.talvilio.android.overlay.garvanix.DataBinderMapperImpl());
    result.add(new com.talvilio.android.overlay.deleteaccount.DataBinderMapperImpl());
    result.add(new com.talvilio.android.overlay.displaybehaviour.DataBinderMapperImpl());
    result.add(new com.talvilio.android.overlay.emailverification.DataBinderMapperImpl());
    result.add(new com.talvilio.android.overlay.fenberen.DataBinderMapperImpl());
    result.add(new com.talvilio.android.overlay.playground.DataBinderMapperImpl());
    result.add(new com.talvilio.android.overlay.pushnotification.DataBinderMapperImpl());
    result.add(new com.talvilio.android.overlay.taldelia.DataBinderMapperImpl());
    result.add(new com.talvilio.android.overlay.uploadphoto.DataBinderMapperImpl());
    result.add(new com.talvilio.android.passwordreset.DataBinderMapperImpl());
    result.add(new com.talvilio.android.rateapp.DataBinderMapperImpl());
    result.add(new com.talvilio.android.zodiacoverlay.DataBinderMapperImpl());
    result.add(new com.brasazo.android.updateoverlay.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Zero means the layout belongs to another module, so the method falls through and returns
    // null for a dependency mapper to handle.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The generated binding depends on the root view's tag to tell which layout variant was
      // inflated.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // The tag must match exactly; any other tag for this layout is treated as a mismatch and
          // throws rather than returning null.
          if ("layout/activity_main_0".equals(tag)) {
            return new MainActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // An empty array has no root view to read a tag from, so it returns null before the lookup.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout in this module binds from several root views, so every path here ends with null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // activity_main is this mapper's one layout.
    return "layout/activity_main_0".equals(tag) ? R.layout.activity_main : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // 0 is the "_all" id every BR class holds.
    return localId == 0 ? "_all" : null;
  }
}
