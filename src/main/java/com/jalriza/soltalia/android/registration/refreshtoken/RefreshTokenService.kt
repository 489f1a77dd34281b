/*
 * Declares the Retrofit form POST that sends a token header and visitor id and parses a
 * LoginResponseHolder.
 */
package com.jalriza.soltalia.android.registration.refreshtoken

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST
import com.jalriza.soltalia.android.registration.login.model.network.response.LoginResponseHolder

interface RefreshTokenService {
    @FormUrlEncoded
    @POST("refresh-token")
    suspend fun refreshToken(@Header("X-ND-MobileToken")authorization : String, @Field("visitor_id")visitorId : String) : LoginResponseHolder
}
