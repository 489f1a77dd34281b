/*
 * One selectable interest option: its display title, stored value, and whether it is ticked.
 */
package com.jalriza.soltalia.android.settings.editProfile.model.ui

data class InterestedInVisual(
    val title: String = "",
    val value: String = "",
    val isSelected: Boolean = false,
)
