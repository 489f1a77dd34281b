/*
 * Groups the orientation choices for male, female, trans and couple entries as one immutable
 * value.
 */
package com.jalriza.soltalia.android.search.searchform.model.ui

/**
 * Each list starts empty, and the couple part starts from CoupleSexualOrientationVisual's own
 * defaults.
 */
data class SexualOrientationVisual(
    val maleSexualOrientation: List<String> = emptyList(),
    val femaleSexualOrientation: List<String> = emptyList(),
    val transSexualOrientation: List<String> = emptyList(),
    val coupleSexualOrientation: CoupleSexualOrientationVisual = CoupleSexualOrientationVisual()
)
