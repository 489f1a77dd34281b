/*
 * Models a reply with a required integer code and message, plus an optional nested response
 * object.
 */
package com.jalriza.soltalia.android.taldelia.model.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class MatchMemberResponse(
    @Json(name = "code") val code: Int,
    @Json(name = "message") val message: String,
    @Json(name = "response") val response: ResponseWrapper?
)
