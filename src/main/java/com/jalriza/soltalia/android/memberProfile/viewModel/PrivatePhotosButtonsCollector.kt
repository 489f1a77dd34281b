/*
 * Turns each PrivatePhotosAccessMap into a PrivatePhotosButtonsVisual: the map's flags pick the
 * share and request states, while visibility comes from the view model's current visual and the
 * user store.
 */
package com.jalriza.soltalia.android.memberProfile.viewModel

import com.jalriza.soltalia.android.memberProfile.model.ui.PrivatePhotosButtonsVisual
import soltalia.android.ui.data.profile.PrivatePhotosAccessMap
import soltalia.android.ui.data.profile.PrivatePhotosRequestState
import soltalia.android.ui.data.profile.PrivatePhotosShareState
import kotlinx.coroutines.flow.FlowCollector

class PrivatePhotosButtonsCollector(
    private val collector: FlowCollector<PrivatePhotosButtonsVisual>,
    private val model: MemberProfileViewModel,
) : FlowCollector<PrivatePhotosAccessMap> {

    override suspend fun emit(value: PrivatePhotosAccessMap) {
        // These are snapshots read at emission time, so a later change to the visual only shows up
        // when the next map arrives.
        val zensaZaCount = model.visualFlow.value.zensaZaCount
        val isSessionUser = model.visualFlow.value.isSessionUser
        // A missing user, count details or private count is treated as zero, which hides the share
        // button.
        val maxPrivate = model.userStore.user.value?.photoCountDetails?.privateCount?.approved ?: 0
        // Both buttons stay hidden on the session user's own profile
        val privatePhotosButtonsVisual = PrivatePhotosButtonsVisual(
            shareState = if (value.block) {
                PrivatePhotosShareState.BLOCK_ACCESS
            } else {
                PrivatePhotosShareState.SHARE
            },
            requestState = if (value.unlocked) {
                // unlocked is checked first, so a map with both unlocked and requested true gives
                // UNLOCKED.
                PrivatePhotosRequestState.UNLOCKED
            } else if (value.requested) {
                PrivatePhotosRequestState.REQUESTED
            } else {
                PrivatePhotosRequestState.REQUEST
            },
            shareVisible = !isSessionUser && maxPrivate > 0,
            requestVisible = !isSessionUser && zensaZaCount > 0,
        )
        // One visual is emitted for every map, even when it equals the previous one.
        collector.emit(value = privatePhotosButtonsVisual)
    }

}
