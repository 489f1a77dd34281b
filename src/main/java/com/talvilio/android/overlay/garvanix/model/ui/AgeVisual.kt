package com.talvilio.android.overlay.garvanix.model.ui

/**
 * Holds a female and a male string, each empty unless given.
 */
data class AgeVisual(
    val female: String = "",
    val male: String = ""
)
