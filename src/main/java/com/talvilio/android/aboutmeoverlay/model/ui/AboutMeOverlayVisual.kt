/*
 * Mutable overlay state: text, save flag and remaining-character label, empty or false by default.
 */
package com.talvilio.android.aboutmeoverlay.model.ui

data class AboutMeOverlayVisual(
    var text: String = "",
    var isSaveEnabled: Boolean = false,
    var remainingCharacters: String = "",
)
