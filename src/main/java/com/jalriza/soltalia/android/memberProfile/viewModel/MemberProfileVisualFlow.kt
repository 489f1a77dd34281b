/*
 * A cold flow that turns profiles into visuals: each collect call collects source anew and wraps
 * the caller's collector in a MemberProfileVisualCollector.
 */
package com.jalriza.soltalia.android.memberProfile.viewModel

import com.jalriza.soltalia.android.memberProfile.model.ui.MemberProfileVisual
import soltalia.android.ui.data.profile.Profile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MemberProfileVisualFlow(
    private val source: Flow<Profile>,
    private val model: MemberProfileViewModel,
) : Flow<MemberProfileVisual> {

    override suspend fun collect(collector: FlowCollector<MemberProfileVisual>) {
        // Nothing runs until collected, and cancelling the collector stops the collection of
        // source.
        source.collect(collector = MemberProfileVisualCollector(collector, model))
    }

}
