/*
 * Turns integer orientation codes into display strings through ResourceHelper. getOrientationLabel
 * maps a single code and uses the female flag to choose the lesbian or gay string for code 3.
 * buildOrientationLabels sorts a list of codes, maps each one through getOrientationLabel, and
 * puts the "any" string in front.
 */
package com.jalriza.soltalia.android.search.searchform.model.ui;

import kotlin.collections.CollectionsKt;

import com.talvilio.data.user.data.UserDataRepository;
import com.openrelationship.main.R;

import soltalia.android.architecture.helpers.ResourceHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.EmptyList;

public final class SexualOrientationLabels {
    public final UserDataRepository userData;
    public final ResourceHelper resources;

    public SexualOrientationLabels(final UserDataRepository mUserDataRepository, final ResourceHelper resources) {
        this.resources = resources;
        this.userData = mUserDataRepository;
    }

    public final String getOrientationLabel(final Integer orientation, final boolean female) {
        // Code 1 gives the straight string, 2 bisexual, 3 lesbian when female is true or gay when
        // it is false, and 4 bicurious; null and every other value give the "any" string.
        return this.resources
                .getString((orientation == null || orientation.intValue() != 1) ?
                        (orientation == null || orientation.intValue() != 2) ?
                                (orientation == null || orientation.intValue() != 3) ?
                                        (orientation == null || orientation.intValue() != 4) ? R.string.sexual_orientation_any :
                                                R.string.sexual_orientation_bicurious :
                                        female ? R.string.sexual_orientation_lesbian : R.string.sexual_orientation_gay :
                                R.string.sexual_orientation_bisexual :
                        R.string.sexual_orientation_straight);
    }

    /**
     * Example: female true with [3, 1] sorts to [1, 3] and returns the "any", straight and lesbian
     * strings in that order; a null list returns only the "any" string.
     */
    public final ArrayList<String> buildOrientationLabels(final boolean female, final List orientations) {
        List orientationList;
        Object orientationLabels;
        // sorted uses natural order, so the elements must be comparable with one another; the loop
        // then reads each one as a Number.
        if (orientations != null && (orientationList = CollectionsKt.sorted((Iterable) orientations)) != null) {
            final Iterable iterable = (Iterable) orientationList;
            final ArrayList labels = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            orientationLabels = labels;
            for (Number number : (Iterable<Number>) iterable) {
                labels.add(this.getOrientationLabel(Integer.valueOf(number.intValue()), female));
            }
        }
        else orientationLabels = EmptyList.INSTANCE;
        // The "any" string always comes first, so a list holding an unmapped code such as 5 yields
        // that string twice.
        final ArrayList list = CollectionsKt.arrayListOf(new String[]{resources.getString(R.string.sexual_orientation_any)});
        list.addAll((Collection) orientationLabels);
        return list;
    }
}
