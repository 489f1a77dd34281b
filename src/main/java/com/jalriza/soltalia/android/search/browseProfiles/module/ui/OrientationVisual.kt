package com.jalriza.soltalia.android.search.browseProfiles.module.ui

/**
 * Empty defaults let single members fill just one side of the card.
 */
data class OrientationVisual(val female: String = "", val male: String = "") {
    /** The first and second line as the cells read them. */
    val first get() = female
    val second get() = male
}
