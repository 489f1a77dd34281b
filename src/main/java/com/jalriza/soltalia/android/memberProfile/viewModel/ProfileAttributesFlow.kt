/*
 * Maps a flow of profiles to a flow of attribute-group lists by collecting upstream through a
 * ProfileAttributesCollector that shares the given view model.
 */
package com.jalriza.soltalia.android.memberProfile.viewModel

import soltalia.android.ui.data.profile.Profile
import soltalia.android.ui.data.profile.attributes.ProfileAttributesItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProfileAttributesFlow(
	private val upstream: Flow<Profile>,
	private val viewModel: MemberProfileViewModel,
) : Flow<List<ProfileAttributesItem>> {
	override suspend fun collect(collector: FlowCollector<List<ProfileAttributesItem>>) {
		upstream.collect(ProfileAttributesCollector(collector, viewModel))
	}
}
