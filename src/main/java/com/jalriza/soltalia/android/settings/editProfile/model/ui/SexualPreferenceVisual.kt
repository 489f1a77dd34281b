/*
 * Holds the orientation options, their title strings and two selection indexes for the
 * edit-profile pickers; both indexes default to -1, which lies outside any list.
 */
package com.jalriza.soltalia.android.settings.editProfile.model.ui

import soltalia.android.ui.data.profile.attributes.SexualOrientation

data class SexualPreferenceVisual(
    val list: List<SexualOrientation> = emptyList(),
    val listTitle: List<String> = emptyList(),
    val selected: Int = -1,
    val selectedPartner: Int = -1
) {
    /** The options, as the pickers name them. */
    val orientations: List<SexualOrientation> get() = list
}
