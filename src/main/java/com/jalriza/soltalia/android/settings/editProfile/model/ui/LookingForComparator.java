/*
 * Orders LookingFor values ascending by getOrder; other argument types throw ClassCastException,
 * and Integer.compare cannot overflow the way subtraction can.
 */
package com.jalriza.soltalia.android.settings.editProfile.model.ui;


import soltalia.android.ui.data.profile.LookingFor;

import java.util.Comparator;

public final class LookingForComparator<T> implements Comparator {

    @Override
    public final int compare(Object a, Object b) {
        return Integer.compare(((LookingFor) a).getOrder(), ((LookingFor) b).getOrder());
    }
}
