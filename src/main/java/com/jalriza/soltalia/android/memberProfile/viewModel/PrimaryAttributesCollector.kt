/*
 * Adapts a collector of plain attribute lists so it can receive lists of attribute groups, keeping
 * only the primary group.
 */
package com.jalriza.soltalia.android.memberProfile.viewModel

import soltalia.android.ui.data.profile.attributes.ProfileAttributeItem as ProfileAttribute
import soltalia.android.ui.data.profile.attributes.ProfileAttributesItem
import kotlinx.coroutines.flow.FlowCollector

class PrimaryAttributesCollector(private val downstream: FlowCollector<List<ProfileAttribute>>) :
	FlowCollector<List<ProfileAttributesItem>> {
	override suspend fun emit(value: List<ProfileAttributesItem>) {
		// Only the attributes of the item with id 0 are passed on
		value.firstOrNull { it.id == 0 }?.attributes?.let {
			// When no group has id 0, nothing is emitted for that list.
			downstream.emit(it)
		}
	}
}
