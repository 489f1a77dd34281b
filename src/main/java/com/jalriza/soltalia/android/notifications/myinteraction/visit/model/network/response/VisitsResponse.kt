/*
 * Holds a visits reply: a numeric code and a message, both required, plus a response payload that
 * may be null.
 */
package com.jalriza.soltalia.android.notifications.myinteraction.visit.model.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class VisitsResponse(
    @Json(name = "code") val code: Int,
    @Json(name = "message") val message: String,
    @Json(name = "response") val response: VisitsWrapper?
)
