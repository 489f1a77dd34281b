/*
 * Wraps a boolean flow so each collection yields the gradient drawable id or null through
 * ProfileGradientCollector.
 */
package com.jalriza.soltalia.android.memberProfile.viewModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProfileGradientFlow(private val upstream: Flow<Boolean>) : Flow<Int?> {
	override suspend fun collect(collector: FlowCollector<Int?>) {
		upstream.collect(ProfileGradientCollector(collector))
	}
}
