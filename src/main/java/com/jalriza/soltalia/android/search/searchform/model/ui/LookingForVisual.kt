/*
 * Bundles the members, orientation and selected-orientation states of the looking-for section,
 * each defaulting to its no-argument constructor.
 */
package com.jalriza.soltalia.android.search.searchform.model.ui

data class LookingForVisual(
    val lookingForMembers: LookingForMembersVisualState = LookingForMembersVisualState(),
    val sexualOrientation: SexualOrientationVisual = SexualOrientationVisual(),
    val selectedOrientation: SelectedOrientation = SelectedOrientation()
)
