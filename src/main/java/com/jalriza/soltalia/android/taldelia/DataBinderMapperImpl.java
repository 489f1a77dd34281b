/*
 * Resolves data binding for four layouts. layoutIds maps each R.layout id to a local constant from
 * 1 to 4, getDataBinder checks the root view's tag and builds the matching binding, and
 * getLayoutId turns a root tag back into its layout id. The toolbar binding is assembled step by
 * step from its mapped child views. Unknown layouts yield null, and collectDependencies names the
 * mappers consulted with this one.
 */
package com.jalriza.soltalia.android.taldelia;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.openrelationship.main.R;

import java.util.ArrayList;
import java.util.List;

import app.taldelia.binding.EmptyStateBindingImpl;
import app.taldelia.binding.PhotoGalleryBindingImpl;
import app.taldelia.binding.TaldeLiaBindingImpl;
import app.taldelia.binding.ToolbarBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {

    private static final int LAYOUT_FRAGMENTSPEEDMATCHV2 = 1;

    private static final int LAYOUT_ITEMSPEEDMATCHGALLERY = 2;

    private static final int LAYOUT_SPEEDMATCHTOOLBAR = 3;

    private static final int LAYOUT_VIEWSPEEDMATCHEMPTY = 4;

    /**
     * SparseIntArray.get yields 0 for an unmapped id, so the local constants start at 1 and 0
     * means this mapper does not own the layout.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(4);

    static {
        layoutIds.put(R.layout.fragment_speed_match_v2, LAYOUT_FRAGMENTSPEEDMATCHV2);
        layoutIds.put(R.layout.item_speed_match_gallery, LAYOUT_ITEMSPEEDMATCHGALLERY);
        layoutIds.put(R.layout.speed_match_toolbar, LAYOUT_SPEEDMATCHTOOLBAR);
        layoutIds.put(R.layout.view_speed_match_empty, LAYOUT_VIEWSPEEDMATCHEMPTY);
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For example, R.layout.speed_match_toolbar maps to 3, which selects the toolbar case; an
        // unmapped layout gives 0 and the method returns null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // The root of every owned layout must carry a tag; a missing tag fails with
            // RuntimeException before any case is chosen.
            if(tag == null) {
                throw new java.lang.RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_FRAGMENTSPEEDMATCHV2: {
                    // Each case accepts only its exact "layout/<name>_0" tag and otherwise throws
                    // IllegalArgumentException naming the layout and the received tag.
                    if ("layout/fragment_speed_match_v2_0".equals(tag)) {
                        return new TaldeLiaBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_speed_match_v2 is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMSPEEDMATCHGALLERY: {
                    if ("layout/item_speed_match_gallery_0".equals(tag)) {
                        return new PhotoGalleryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_speed_match_gallery is invalid. Received: " + tag);
                }
                case  LAYOUT_SPEEDMATCHTOOLBAR: {
                    if ("layout/speed_match_toolbar_0".equals(tag)) {
                        // Builds the toolbar binding from the mapped child views
                        Object[] bindings = ToolbarBindingImpl.mapToolbarBindings(component, view);
                        // mapToolbarBindings returns the child views in an array, with index 1
                        // cast to ImageView and index 0 to ConstraintLayout; swapping the indices
                        // breaks the casts.
                        ToolbarBindingImpl binding = new ToolbarBindingImpl(component, view, (ImageView) bindings[1], (ConstraintLayout) bindings[0]);
                        // -1L sets every bit of the dirty mask, so each tracked value counts as
                        // changed.
                        binding.dirtyFlags = -1L;
                        ((ConstraintLayout) binding.toolbarLayout).setTag(null);
                        // Storing the binding under R.id.dataBinding on the root lets
                        // DataBindingUtil.getBinding find it from the view; invalidateAll then
                        // requests a full rebind.
                        view.setTag(R.id.dataBinding, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for speed_match_toolbar is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWSPEEDMATCHEMPTY: {
                    if ("layout/view_speed_match_empty_0".equals(tag)) {
                        return new EmptyStateBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_speed_match_empty is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Returns null in all cases; for an owned layout it only requires a tag on the first view.
        if(views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new java.lang.RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Lists the other mappers whose layouts the framework resolves alongside this one's.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.jalriza.soltalia.android.architecture.DataBinderMapperImpl());
        result.add(new com.jalriza.soltalia.android.block.DataBinderMapperImpl());
        // result.add(new com.jalriza.soltalia.android.chat.DataBinderMapperImpl());
        result.add(new com.jalriza.soltalia.android.its_a_match.DataBinderMapperImpl());
        result.add(new com.jalriza.soltalia.android.report.DataBinderMapperImpl());
        result.add(new com.jalriza.soltalia.android.ui.DataBinderMapperImpl());
        result.add(new com.talvilio.android.analytics.DataBinderMapperImpl());
        return result;
    }


  /**
   * A null tag is switched on as the empty string, because switching on a null String throws
   * NullPointerException; null and unknown tags give 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // The root tag of each layout above, "layout/<name>_0".
    switch (tag == null ? "" : tag) {
      case "layout/fragment_speed_match_v2_0": return R.layout.fragment_speed_match_v2;
      case "layout/item_speed_match_gallery_0": return R.layout.item_speed_match_gallery;
      case "layout/speed_match_toolbar_0": return R.layout.speed_match_toolbar;
      case "layout/view_speed_match_empty_0": return R.layout.view_speed_match_empty;
      default: return 0;
    }
  }

  /**
   * No BR variable names are known here, so every id gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
