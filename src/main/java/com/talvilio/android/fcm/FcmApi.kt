/*
 * Declares Retrofit form-encoded calls on the user-device endpoint that register a push token,
 * with or without a visitor id, and remove it.
 */
package com.talvilio.android.fcm

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.HTTP
import retrofit2.http.POST

interface FcmApi {
    @FormUrlEncoded
    @POST("user-device")
    suspend fun registerDevice(
        @Field("device_token") token: String,
        @Field("visitor_id") deviceId: String,
        @Field("device_type") os: Int
    )

    @FormUrlEncoded
    @POST("user-device")
    suspend fun registerAnonymousDevice(
        @Field("device_token") token: String,
        @Field("device_type") os: Int
    )

    @FormUrlEncoded
    @HTTP(
        method = "DELETE",
        hasBody = true,
        path = "user-device"
    )
    suspend fun unregisterDevice(
        @Field("device_token") token: String,
    )
}
