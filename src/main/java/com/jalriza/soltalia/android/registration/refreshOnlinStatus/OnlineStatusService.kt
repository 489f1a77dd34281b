package com.jalriza.soltalia.android.registration.refreshOnlinStatus

import bn.POST

/**
 * Retrofit-style declaration of the online-status endpoint, relative to BaseUrl.API.
 */
interface OnlineStatusService {
    @POST("online")
    suspend fun refreshOnlineStatus()
}
