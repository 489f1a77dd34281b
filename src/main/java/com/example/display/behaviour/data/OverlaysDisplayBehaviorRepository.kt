/*
 * Fetches overlay data from the API and maps its model to a result. A missing response or model
 * yields a default OverlaysDisplayBehaviorResult. Exceptions caught by runCatching go to fold,
 * whose lambda also builds a default result.
 */
package com.example.display.behaviour.data

import soltalia.android.architecture.extensions.fold
import overlays.OverlaysDisplayBehaviorResult

class OverlaysDisplayBehaviorRepository(
    private val api: OverlaysDisplayBehaviorApi
) {
    suspend fun getOverlaysDisplayBehavior(): OverlaysDisplayBehaviorResult {
        return runCatching {
            api.fetchOverlaysData().response?.overlaysDisplayBehaviorModel?.let { it.toOverlaysDisplayBehaviorResult() } ?: OverlaysDisplayBehaviorResult()
        }.fold {
            OverlaysDisplayBehaviorResult()
        }
    }
}
