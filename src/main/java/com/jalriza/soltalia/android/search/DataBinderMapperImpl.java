/*
 * Maps this module's five layouts to their generated binding classes. The static block gives each
 * layout resource a local index from 1 to 5. getDataBinder looks up that index, checks the root
 * view's tag against the expected "layout/..._0" string and builds the matching binding.
 * getLayoutId goes the other way, from tag to resource id. Ids or tags it does not know give null
 * or 0, so lookups fall through to the dependency mappers from collectDependencies.
 */
package com.jalriza.soltalia.android.search;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import databinding.FilterButtonsBinding;
import databinding.MainFragmentBinding;
import databinding.MainFragmentContentBinding;
import databinding.MemberCardBinding;
import databinding.MemberDetailCardBinding;

import com.openrelationship.main.R;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
   /**
    * Keyed by R.layout id with values 1 to 5; an unknown id reads as 0, which every lookup treats
    * as not belonging to this module.
    */
   public static final SparseIntArray layoutIds;

   @Override
   public final List<DataBinderMapper> collectDependencies() {
      // Capacity 5 for the five dependency mappers; the list is rebuilt on each call.
      ArrayList<DataBinderMapper> result = new ArrayList<>(5);
      result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
      result.add(new com.jalriza.soltalia.android.architecture.DataBinderMapperImpl());
      result.add(new com.jalriza.soltalia.android.ui.DataBinderMapperImpl());
      result.add(new com.talvilio.android.analytics.DataBinderMapperImpl());
      result.add(new com.talvilio.android.overlay.playground.DataBinderMapperImpl());
      return result;
   }

   @Override
   public final ViewDataBinding getDataBinder(final DataBindingComponent bindingComponent, final View view, final int layoutId) {
      // Example: R.layout.grid_view_members_skeleton_loading gives 2, so the tag must equal
      // "layout/grid_view_members_skeleton_loading_0", and a MainFragmentBinding is returned.
      final int localizedLayoutId = layoutIds.get(layoutId);
      if(localizedLayoutId > 0) {
         Object tag = view.getTag();
         // A layout known to this module with an untagged root view throws instead of returning
         // null.
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         // The nested checks pick one branch per index: 1 gives MemberCardBinding, 2
         // MainFragmentBinding, 3 MemberDetailCardBinding, 4 MainFragmentContentBinding and 5
         // FilterButtonsBinding; any other positive index falls through to null.
         if(localizedLayoutId != 1) {
            if(localizedLayoutId != 2) {
               if(localizedLayoutId != 3) {
                  if(localizedLayoutId != 4) {
                     if(localizedLayoutId == 5) {
                        // A tag that does not match the expected string for this layout is
                        // rejected with the received tag in the message.
                        if(!"layout/view_search_toggle_group_0".equals(tag)) {
                           throw new IllegalArgumentException("The tag for view_search_toggle_group is invalid. Received: " + tag);
                        }

                        // Index 5 wraps the single view in a one-element array, the same
                        // constructor that the multi-view overload passes its array to.
                        return new FilterButtonsBinding(bindingComponent, new View[]{view});
                     }
                  } else {
                     if(!"layout/list_view_members_skeleton_loading_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for list_view_members_skeleton_loading is invalid. Received: " + tag);
                     }

                     return new MainFragmentContentBinding(bindingComponent, view);
                  }
               } else {
                  if(!"layout/list_view_item_member_loading_state_0".equals(tag)) {
                     throw new IllegalArgumentException("The tag for list_view_item_member_loading_state is invalid. Received: " + tag);
                  }

                  return new MemberDetailCardBinding(bindingComponent, view);
               }
            } else {
               if(!"layout/grid_view_members_skeleton_loading_0".equals(tag)) {
                  throw new IllegalArgumentException("The tag for grid_view_members_skeleton_loading is invalid. Received: " + tag);
               }

               return new MainFragmentBinding(bindingComponent, view);
            }
         } else {
            if(!"layout/grid_view_item_member_loading_state_0".equals(tag)) {
               throw new IllegalArgumentException("The tag for grid_view_item_member_loading_state is invalid. Received: " + tag);
            }

            return new MemberCardBinding(bindingComponent, view);
         }
      }

      return null;
   }

   @Override
   public final ViewDataBinding getDataBinder(final DataBindingComponent bindingComponent, final View[] views, final int layoutId) {
      // Returns null for an empty array before views[0] would be read.
      if(views.length == 0) {
         return null;
      } else {
         final int localizedLayoutId = layoutIds.get(layoutId);
         if(localizedLayoutId > 0) {
            Object tag = views[0].getTag();
            if(tag == null) {
               throw new RuntimeException("view must have a tag");
            }
            // Only index 5 has a multi-view binding, so indices 1 to 4 pass the tag check and
            // still return null here.
            if(localizedLayoutId == 5) {
               if(!"layout/view_search_toggle_group_0".equals(tag)) {
                  throw new IllegalArgumentException("The tag for view_search_toggle_group is invalid. Received: " + tag);
               }

               return new FilterButtonsBinding(bindingComponent, views);
            }
         }

         return null;
      }
   }

   @Override
   public int getLayoutId(final String tag) {
      // The null check comes first because a switch on a null String throws NullPointerException.
      if(tag == null) {
         return 0;
      }
      // Each accepted tag maps back to the R.layout id used as a key in layoutIds; unknown tags
      // return 0.
      switch(tag) {
         case "layout/grid_view_item_member_loading_state_0": return R.layout.grid_view_item_member_loading_state;
         case "layout/grid_view_members_skeleton_loading_0": return R.layout.grid_view_members_skeleton_loading;
         case "layout/list_view_item_member_loading_state_0": return R.layout.list_view_item_member_loading_state;
         case "layout/list_view_members_skeleton_loading_0": return R.layout.list_view_members_skeleton_loading;
         case "layout/view_search_toggle_group_0": return R.layout.view_search_toggle_group;
         default: return 0;
      }
   }

   @Override
   public String convertBrIdToString(final int localId) {
      // No binding-variable names are kept here; the merged mapper asks the other mappers.
      return null;
   }

   static {
      // The values 1 to 5 stored here are the indices that the getDataBinder branches test.
      layoutIds = new SparseIntArray(5);
      layoutIds.put(R.layout.grid_view_item_member_loading_state, 1);
      layoutIds.put(R.layout.grid_view_members_skeleton_loading, 2);
      layoutIds.put(R.layout.list_view_item_member_loading_state, 3);
      layoutIds.put(R.layout.list_view_members_skeleton_loading, 4);
      layoutIds.put(R.layout.view_search_toggle_group, 5);
   }

}
