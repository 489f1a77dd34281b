/*
 * Envelope with a required code and message and a nullable ProfileWrapper payload under the
 * response key.
 */
package com.talvilio.android.overlay.garvanix.model.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ProfileResponse(
    @Json(name = "code") val code: Int,
    @Json(name = "message") val message: String,
    @Json(name = "response") val response: ProfileWrapper?,
)
