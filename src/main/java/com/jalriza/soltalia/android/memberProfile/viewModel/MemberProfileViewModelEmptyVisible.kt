/*
 * Shows the empty state only when the profile has no photos and the menu is closed.
 */
package com.jalriza.soltalia.android.memberProfile.viewModel

import com.jalriza.soltalia.android.memberProfile.model.ui.MemberProfileVisual

internal fun MemberProfileViewModel.emptyVisible(
    visual: MemberProfileVisual,
    menuOpen: Boolean,
): Boolean {
    return visual.photos.isEmpty() && !menuOpen
}
