/*
 * Builds four fixed option lists of SexualOrientation values, plus an empty list, once in the
 * static initializer for callers to read.
 */
package com.jalriza.soltalia.android.registration.signUp.model.ui.form1;

import kotlin.collections.CollectionsKt;

import soltalia.android.ui.data.profile.attributes.SexualOrientation;

import java.util.List;

import kotlin.collections.EmptyList;

public final class SexualOrientationOptions {
    public static final List<SexualOrientation> fullOptions;
    /**
     * Typed as Kotlin's EmptyList singleton rather than as a List of SexualOrientation, unlike the
     * other four lists.
     */
    public static final EmptyList emptyOptions;
    public static final List<SexualOrientation> lesbianOptions;
    public static final List<SexualOrientation> gayOptions;
    public static final List<SexualOrientation> straightOrBiOptions;

    static {
        emptyOptions = EmptyList.INSTANCE;
        // Every list starts with STRAIGHT then BISEXUAL; straightOrBiOptions ends with BICURIOUS
        // and has three entries.
        SexualOrientation[] straightOrBiArray = new SexualOrientation[3];
        SexualOrientation straight = SexualOrientation.STRAIGHT;
        straightOrBiArray[0] = straight;
        SexualOrientation bisexual = SexualOrientation.BISEXUAL;
        straightOrBiArray[1] = bisexual;
        SexualOrientation bicurious = SexualOrientation.BICURIOUS;
        straightOrBiArray[2] = bicurious;
        straightOrBiOptions = CollectionsKt.listOf(straightOrBiArray);
        // gayOptions and fullOptions end up with the same four values in the same order.
        SexualOrientation[] gayArray = new SexualOrientation[4];
        gayArray[0] = straight;
        gayArray[1] = bisexual;
        SexualOrientation gay = SexualOrientation.GAY;
        gayArray[2] = gay;
        gayArray[3] = bicurious;
        gayOptions = CollectionsKt.listOf(gayArray);
        // Same shape as gayOptions, but with LESBIAN in the third slot.
        lesbianOptions = CollectionsKt.listOf(new SexualOrientation[]{straight, bisexual, SexualOrientation.LESBIAN, bicurious});
        fullOptions = CollectionsKt.listOf(new SexualOrientation[]{straight, bisexual, gay, bicurious});
    }

}
