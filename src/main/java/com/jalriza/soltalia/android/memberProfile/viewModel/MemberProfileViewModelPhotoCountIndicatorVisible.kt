/*
 * Shows the photo count indicator only when visual.zensaZaCountIndicatorVisible is set and the
 * menu is closed.
 */
package com.jalriza.soltalia.android.memberProfile.viewModel

import com.jalriza.soltalia.android.memberProfile.model.ui.MemberProfileVisual

internal fun MemberProfileViewModel.photoCountIndicatorVisible(
    visual: MemberProfileVisual,
    menuOpen: Boolean,
): Boolean {
    return visual.zensaZaCountIndicatorVisible && !menuOpen
}
