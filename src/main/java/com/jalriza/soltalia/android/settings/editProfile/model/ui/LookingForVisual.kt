/*
 * The looking-for section: selected LookingFor values plus a title and description, empty by
 * default.
 */
package com.jalriza.soltalia.android.settings.editProfile.model.ui

import soltalia.android.ui.data.profile.LookingFor

data class LookingForVisual(
    val selectedList: List<LookingFor> = listOf(),
    val title: String = "",
    val description: String = "",
)
