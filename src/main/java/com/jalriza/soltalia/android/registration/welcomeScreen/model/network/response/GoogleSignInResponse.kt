/*
 * Holds the top-level sign-in reply: a required numeric code and message, plus an optional nested
 * wrapper payload.
 */
package com.jalriza.soltalia.android.registration.welcomeScreen.model.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GoogleSignInResponse(
    @Json(name = "code") val code: Int,
    @Json(name = "message") val message: String,
    @Json(name = "response") val response: GoogleSignInWrapper?
)
