/*
 * Shows the expand-photo control only when photos exist and the menu is closed, so an open menu
 * hides it.
 */
package com.jalriza.soltalia.android.memberProfile.viewModel

import com.jalriza.soltalia.android.memberProfile.model.ui.MemberProfileVisual

internal fun MemberProfileViewModel.expandPhotoVisible(
    visual: MemberProfileVisual,
    menuOpen: Boolean,
): Boolean {
    return visual.photos.isNotEmpty() && !menuOpen
}
