/*
 * Carries the nested sign-in payload: token, expiry time, user id and email, each nullable so any
 * can be missing.
 */
package com.jalriza.soltalia.android.registration.welcomeScreen.model.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GoogleSignInWrapper(
    @Json(name = "X-ND-MobileToken") val token: String?,
    @Json(name = "exp_time") val expTime: Int?,
    @Json(name = "user_id") val userId: Int?,
    @Json(name = "email") val email: String?,
)
