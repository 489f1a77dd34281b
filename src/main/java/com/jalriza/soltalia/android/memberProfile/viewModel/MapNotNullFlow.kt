/*
 * Turns each upstream list of attribute groups into the attributes of the group with id 1, and
 * emits nothing when that group or its attributes are missing.
 */
package com.jalriza.soltalia.android.memberProfile.viewModel

import soltalia.android.ui.data.profile.attributes.ProfileAttributeItem as ProfileAttribute2
import soltalia.android.ui.data.profile.attributes.ProfileAttributesItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MapNotNullFlow(private val upstream: Flow<List<ProfileAttributesItem>>) : Flow<List<ProfileAttribute2>> {
    override suspend fun collect(downstream: FlowCollector<List<ProfileAttribute2>>)
    {
        // Each call to collect starts a new collection of the upstream flow.
        upstream.collect(MapNotNullCollector<List<ProfileAttributesItem>>(downstream))
    }
}
