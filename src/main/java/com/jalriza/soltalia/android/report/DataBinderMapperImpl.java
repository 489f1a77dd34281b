/*
 * Serves as the data-binding mapper for a module that maps no layouts. layoutIds is empty, so both
 * getDataBinder overloads return null and getLayoutId returns 0, leaving real lookups to the four
 * mappers from collectDependencies.
 */
package com.jalriza.soltalia.android.report;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
   /**
    * Because the map is empty, get returns SparseIntArray's default of 0 for any id, and the tag
    * checks below never run.
    */
   public static final SparseIntArray layoutIds = new SparseIntArray(0);

   @Override
   public final List<DataBinderMapper> collectDependencies() {
      // Capacity 4 matches the four dependency mappers added next; each call builds fresh
      // instances.
      ArrayList<DataBinderMapper> result = new ArrayList<>(4);
      result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
      result.add(new com.jalriza.soltalia.android.architecture.DataBinderMapperImpl());
      result.add(new com.jalriza.soltalia.android.ui.DataBinderMapperImpl());
      result.add(new com.talvilio.android.analytics.DataBinderMapperImpl());
      return result;
   }

   @Override
   public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
      int localizedLayoutId = layoutIds.get(layoutId);
      if(localizedLayoutId > 0) {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
      }

      return null;
   }

   @Override
   public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
      // An empty array returns null before views[0] is read, which would otherwise throw
      // ArrayIndexOutOfBoundsException.
      if(views.length == 0) {
         return null;
      } else {
         int localizedLayoutId = layoutIds.get(layoutId);
         if(localizedLayoutId > 0) {
            Object tag = views[0].getTag();
            if(tag == null) {
               throw new RuntimeException("view must have a tag");
            }
         }

         return null;
      }
   }

   @Override
   public int getLayoutId(String tag) {
      // This module declares no layouts, so no tag is known here.
      return 0;
   }

   /**
    * Returns null for every id, since this mapper keeps no binding-variable names.
    */
   @Override
   public String convertBrIdToString(int localId) {
      return null;
   }
}
