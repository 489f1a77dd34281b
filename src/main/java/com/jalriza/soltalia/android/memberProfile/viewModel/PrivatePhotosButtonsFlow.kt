/*
 * A cold flow for the private-photo buttons: each collect call collects source anew through a
 * PrivatePhotosButtonsCollector, which yields one visual per access map.
 */
package com.jalriza.soltalia.android.memberProfile.viewModel

import com.jalriza.soltalia.android.memberProfile.model.ui.PrivatePhotosButtonsVisual
import soltalia.android.ui.data.profile.PrivatePhotosAccessMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PrivatePhotosButtonsFlow(
    private val source: Flow<PrivatePhotosAccessMap>,
    private val model: MemberProfileViewModel,
) : Flow<PrivatePhotosButtonsVisual> {

    override suspend fun collect(collector: FlowCollector<PrivatePhotosButtonsVisual>) {
        // The model is passed on because the collector reads its visualFlow and userStore on every
        // emission.
        source.collect(collector = PrivatePhotosButtonsCollector(collector, model))
    }

}
