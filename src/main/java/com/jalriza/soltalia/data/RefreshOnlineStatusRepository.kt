/*
 * Runs the online-status refresh inside runCatching, so an exception becomes a captured result
 * instead of propagating.
 */
package com.jalriza.soltalia.data

import com.jalriza.soltalia.android.registration.refreshOnlinStatus.OnlineStatusService
import soltalia.android.architecture.extensions.getOrNullValue

class RefreshOnlineStatusRepository(
    private val refreshService: OnlineStatusService
) {

    suspend fun refreshOnlineStatus(
    ) = runCatching {
        refreshService.refreshOnlineStatus()
    }.getOrNullValue()
}
