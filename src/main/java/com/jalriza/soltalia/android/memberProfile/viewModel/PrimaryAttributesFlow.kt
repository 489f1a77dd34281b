/*
 * Turns a flow of attribute groups into a flow of the primary group's attributes by collecting
 * upstream through a PrimaryAttributesCollector.
 */
package com.jalriza.soltalia.android.memberProfile.viewModel

import soltalia.android.ui.data.profile.attributes.ProfileAttributeItem as ProfileAttribute
import soltalia.android.ui.data.profile.attributes.ProfileAttributesItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PrimaryAttributesFlow(private val upstream: Flow<List<ProfileAttributesItem>>) :
	Flow<List<ProfileAttribute>> {
	override suspend fun collect(collector: FlowCollector<List<ProfileAttribute>>) {
		// Upstream is collected anew on each call to collect.
		upstream.collect(PrimaryAttributesCollector(collector))
	}
}
