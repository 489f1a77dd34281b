/*
 * The top-level reply for the match list: a status code and a message, both required, and an
 * optional payload.
 */
package com.jalriza.soltalia.android.notifications.myinteraction.match.model.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class MatchResponse(
    @Json(name = "code")
    val code: Int,
    @Json(name = "message")
    val message: String,
    @Json(name = "response")
    val response: MatchWrapper?
)
