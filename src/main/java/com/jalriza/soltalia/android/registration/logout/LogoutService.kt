/*
 * Declares the Retrofit GET that logs out with a token header.
 */
package com.jalriza.soltalia.android.registration.logout

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import okhttp3.ResponseBody

interface LogoutService {
    /**
     * logoutFromAll is sent as an integer query value, and the body comes back unparsed.
     */
    @GET("logout")
    suspend fun logout(@Header("X-ND-MobileToken")authorization : String, @Query("log_out_from_all_devices") logoutFromAll : Int) : ResponseBody
}
