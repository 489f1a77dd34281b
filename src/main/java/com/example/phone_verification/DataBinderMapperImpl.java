/*
 * Maps three layout resources to their binding classes. getDataBinder turns a layout id into a
 * local code through layoutIds, checks the root view's tag against the one tag each layout
 * accepts, and builds the matching binding. getLayoutId does the reverse lookup, from tag to
 * layout id. The array overload never builds a binding. collectDependencies returns the four other
 * mappers that sit beside this one.
 */
package com.example.phone_verification;

import android.util.SparseIntArray;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.openrelationship.main.R;

import java.util.ArrayList;
import java.util.List;

import app.phoneverification.binding.PhoneVerificationBinding2;
import app.phoneverification.binding.SearchListBinding;
import app.phoneverification.binding.SmsCodeVerificationBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
   * mean "not one of these layouts".
   */
  private static final int LAYOUT_BOTTOMSHEETCOUNTRYPICKER = 1;

  private static final int LAYOUT_FRAGMENTPHONEVERIFICATION = 2;

  private static final int LAYOUT_FRAGMENTVERIFICATIONCODE = 3;

  public static final SparseIntArray layoutIds = new SparseIntArray(3);

  static {
    // Fills the table once, at class load. Adding a layout needs an entry here, a code above and a
    // case in getDataBinder.
    layoutIds.put(R.layout.bottom_sheet_country_picker, LAYOUT_BOTTOMSHEETCOUNTRYPICKER);
    layoutIds.put(R.layout.fragment_phone_verification, LAYOUT_FRAGMENTPHONEVERIFICATION);
    layoutIds.put(R.layout.fragment_verification_code, LAYOUT_FRAGMENTVERIFICATIONCODE);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.jalriza.soltalia.android.architecture.DataBinderMapperImpl());
    result.add(new com.jalriza.soltalia.android.ui.DataBinderMapperImpl());
    result.add(new com.talvilio.android.analytics.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    // Layouts outside the table give 0, skip the switch and fall through to null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag check comes before the switch, so even a known layout fails when its root view has
      // no tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_BOTTOMSHEETCOUNTRYPICKER: {
          if("layout/bottom_sheet_country_picker_0".equals(tag)) {
            return new SearchListBinding(component, view);
          }
          throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for bottom_sheet_country_picker is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTPHONEVERIFICATION: {
          // Only the "_0" tag is accepted. For example, fragment_phone_verification gives code 2,
          // and a root tagged "layout/fragment_phone_verification_1" throws instead of building
          // PhoneVerificationBinding2.
          if("layout/fragment_phone_verification_0".equals(tag)) {
            return new PhoneVerificationBinding2(component, view);
          }
          throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_phone_verification is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTVERIFICATIONCODE: {
          if("layout/fragment_verification_code_0".equals(tag)) {
            return new SmsCodeVerificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_verification_code is invalid. Received: ", tag));
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty array returns null before any lookup. Otherwise only the first view's tag is
    // checked, and the result is null for every layout id.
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
    if ("layout/bottom_sheet_country_picker_0".equals(tag)) {
      return R.layout.bottom_sheet_country_picker;
    }
    if ("layout/fragment_phone_verification_0".equals(tag)) {
      return R.layout.fragment_phone_verification;
    }
    if ("layout/fragment_verification_code_0".equals(tag)) {
      return R.layout.fragment_verification_code;
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // The one variable of this module's bindings is the view model (BR id 5).
    return localId == 5 ? "viewModel" : null;
  }
}
