/*
 * Mutable state the overlay renders; remainingCharacters is held as display text, not as a count.
 */
package com.talvilio.android.overlay.fenberen.model.ui

data class FenbeRenOverlayVisual(
    var text: String = "",
    var saveEnabled: Boolean = false,
    var remainingCharacters: String = ""
)
