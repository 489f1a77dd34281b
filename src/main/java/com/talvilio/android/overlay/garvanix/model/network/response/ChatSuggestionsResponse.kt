/*
 * Envelope for the chat-suggestions call: a required code and message, and a payload that may be
 * null.
 */
package com.talvilio.android.overlay.garvanix.model.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ChatSuggestionsResponse(
    @Json(name = "code") val code: Int,
    @Json(name = "message") val message: String,
    @Json(name = "response") val response: ChatSuggestions?,
)
