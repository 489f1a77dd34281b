/*
 * Maps each Profile from an upstream flow to a MemberProfileVisual through the view model's
 * profileMapper and passes it downstream, one visual per profile, in order.
 */
package com.jalriza.soltalia.android.memberProfile.viewModel

import com.jalriza.soltalia.android.memberProfile.model.ui.MemberProfileVisual
import soltalia.android.ui.data.profile.Profile
import kotlinx.coroutines.flow.FlowCollector

class MemberProfileVisualCollector(
    private val collector: FlowCollector<MemberProfileVisual>,
    private val model: MemberProfileViewModel,
) : FlowCollector<Profile> {

    override suspend fun emit(value: Profile) {
        // The upstream emit does not return until downstream has taken the mapped value.
        collector.emit(value = model.profileMapper.map(value = value))
    }

}
