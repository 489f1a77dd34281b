/*
 * Maps each boolean to an optional drawable id: true emits null and false emits the member profile
 * gradient resource.
 */
package com.jalriza.soltalia.android.memberProfile.viewModel

import com.openrelationship.main.R
import kotlinx.coroutines.flow.FlowCollector

class ProfileGradientCollector(private val downstream: FlowCollector<Int?>) : FlowCollector<Boolean> {
	override suspend fun emit(value: Boolean) {
		downstream.emit(if (value) null else R.drawable.fg_member_profile_gradient)
	}
}
