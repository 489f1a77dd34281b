/*
 * Top-level reply: code and message have no defaults and must be present, while the nullable
 * response wraps the overlay model.
 */
package com.example.display.behaviour.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OverlaysDisplayBehaviorResponse(
    @Json(name = "code")
    val code: Int,
    @Json(name = "message")
    val message: String,
    @Json(name = "response")
    val response: OverlaysDisplayBehaviorWrapper?
)
