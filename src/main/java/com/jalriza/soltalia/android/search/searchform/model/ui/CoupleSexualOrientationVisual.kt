/*
 * Two lists of orientation labels, one per couple partner, default empty.
 */
package com.jalriza.soltalia.android.search.searchform.model.ui

data class CoupleSexualOrientationVisual(
    val maleSexualOrientation: List<String> = emptyList(),
    val femaleSexualOrientation: List<String> = emptyList()
)
