/*
 * Moshi model of the profile response envelope: a required code and message, plus an optional
 * ProfileHolder under "response".
 */
package com.jalriza.soltalia.android.settings.profile.model.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ProfileResponse(
    @Json(name = "code")
    val code: Int,
    @Json(name = "message")
    val message: String,
    @Json(name = "response")
    val response: ProfileHolder?,
)
