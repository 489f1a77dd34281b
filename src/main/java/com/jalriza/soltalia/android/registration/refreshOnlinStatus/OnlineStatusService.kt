/*
 * Retrofit POST to online with no body and no returned value.
 */
package com.jalriza.soltalia.android.registration.refreshOnlinStatus

import retrofit2.http.POST

interface OnlineStatusService {
    @POST("online")
    suspend fun refreshOnlineStatus()
}
