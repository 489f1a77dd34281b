/*
 * Holds the token, expiry and user id from a login reply's inner object, mapped by Moshi JSON
 * keys.
 */
package com.jalriza.soltalia.android.registration.login.model.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LoginResponse(
    @Json(name = "X-ND-MobileToken") val token: String,
    @Json(name = "exp_time") val expTime: Int,
    @Json(name = "user_id") val userId: Int
)
