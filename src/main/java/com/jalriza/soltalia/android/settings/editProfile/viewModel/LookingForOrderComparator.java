/*
 * Sorts LookingFor items by ascending getOrder value; an argument of any other type fails the cast
 * with ClassCastException.
 */
package com.jalriza.soltalia.android.settings.editProfile.viewModel;


import soltalia.android.ui.data.profile.LookingFor;

import java.util.Comparator;

public final class LookingForOrderComparator<T> implements Comparator {
   @Override
   public final int compare(Object a, Object b) {
      return Integer.compare(((LookingFor)a).getOrder(), ((LookingFor)b).getOrder());
   }
}
