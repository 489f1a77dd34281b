/*
 * Carries two orientation texts, female and male, both empty by default.
 */
package com.talvilio.android.overlay.garvanix.model.ui

data class OrientationVisual(
    val female: String = "",
    val male: String = ""
)
