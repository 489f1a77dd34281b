package com.jalriza.soltalia.android.search.browseProfiles.module.ui

/**
 * Empty defaults let single members fill just one side of the card.
 */
internal data class OrientationVisual(val female: String = "", val male: String = "")
