/*
 * Data binding mapper for a module with five layouts: three dialog pages and two list row views.
 * layoutIds turns each layout resource id into a local index from 1 to 5. getDataBinder switches
 * on that index, checks the root view's tag against "layout/<name>_0" and builds the matching
 * binding class, and getLayoutId maps those tags back to resource ids. convertBrIdToString names
 * three binding variables by id. Anything not found here yields null or 0, which leaves it to the
 * mappers listed in collectDependencies.
 */
package com.talvilio.android.overlay.uploadphoto;

import android.util.SparseIntArray;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.uploadphoto.binding.BulletTextBindingImpl;
import app.uploadphoto.binding.NumberedBulletsBindingImpl;
import app.uploadphoto.binding.PhotoBulletsBindingImpl;
import app.uploadphoto.binding.UploadPhotoOverlayBinding2;
import app.uploadphoto.binding.UploadPhotoOverlayBindingImpl;

import com.openrelationship.main.R;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are layout resource ids and values are local indexes 1..5, used as the switch cases
   * below; an unknown key reads as 0, meaning not this module's layout.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(5);

  static {
    // The index order here must match the case numbers in getDataBinder. Swapping two puts would
    // build the wrong binding class for a layout.
    layoutIds.put(R.layout.dialog_upload_photo_first, 1);
    layoutIds.put(R.layout.dialog_upload_photo_second, 2);
    layoutIds.put(R.layout.dialog_upload_photo_third, 3);
    layoutIds.put(R.layout.view_bullet_text, 4);
    layoutIds.put(R.layout.view_number_list_text, 5);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.jalriza.soltalia.android.architecture.DataBinderMapperImpl());
    // result.add(new com.jalriza.soltalia.android.photos.DataBinderMapperImpl());
    result.add(new com.jalriza.soltalia.android.ui.DataBinderMapperImpl());
    result.add(new com.talvilio.android.analytics.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent mapper, View view, int layoutId) {
    // Example: R.layout.view_bullet_text reads as 4, so a root tagged "layout/view_bullet_text_0"
    // gets a BulletTextBindingImpl. A layout id missing from the table reads as 0 and returns
    // null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout with an untagged root throws, because without the tag the binding cannot be
      // checked.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case 1: {
          if ("layout/dialog_upload_photo_first_0".equals(tag)) {
            return new UploadPhotoOverlayBindingImpl(mapper, view);
          }
          // A wrong tag for a known layout is an error and not a null result; the message includes
          // the tag received.
          throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for dialog_upload_photo_first is invalid. Received: ", tag));
        }
        case 2: {
          if ("layout/dialog_upload_photo_second_0".equals(tag)) {
            return new PhotoBulletsBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for dialog_upload_photo_second is invalid. Received: ", tag));
        }
        case 3: {
          if ("layout/dialog_upload_photo_third_0".equals(tag)) {
            // The case index, not the class name, ties a layout to its binding: page three builds
            // UploadPhotoOverlayBinding2 and page two builds PhotoBulletsBindingImpl.
            return new UploadPhotoOverlayBinding2(mapper, view);
          }
          throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for dialog_upload_photo_third is invalid. Received: ", tag));
        }
        case 4: {
          if ("layout/view_bullet_text_0".equals(tag)) {
            return new BulletTextBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for view_bullet_text is invalid. Received: ", tag));
        }
        case 5: {
          if ("layout/view_number_list_text_0".equals(tag)) {
            return new NumberedBulletsBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for view_number_list_text is invalid. Received: ", tag));
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent mapper, View[] views, int layoutId) {
    // An empty array returns null before views[0] is read.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is checked and no binding is built here, so a known layout with
      // a tag still returns null.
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
    if ("layout/dialog_upload_photo_first_0".equals(tag)) return R.layout.dialog_upload_photo_first;
    if ("layout/dialog_upload_photo_second_0".equals(tag)) return R.layout.dialog_upload_photo_second;
    if ("layout/dialog_upload_photo_third_0".equals(tag)) return R.layout.dialog_upload_photo_third;
    if ("layout/view_bullet_text_0".equals(tag)) return R.layout.view_bullet_text;
    if ("layout/view_number_list_text_0".equals(tag)) return R.layout.view_number_list_text;
    // A null tag gets here without error, because each check calls equals on the literal.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // The variables of this module's bindings: the bullet's text, the view model and a numbered row.
    switch (localId) {
      // Ids 4 to 6 are the only ones named; any other id gives null.
      case 4: return "bulletText";
      case 5: return "viewModel";
      case 6: return "data";
      default: return null;
    }
  }
}
