/*
 * Holds a required code and message plus an optional chat response, all read from the JSON
 * envelope.
 */
package com.talvilio.data.chat.model.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ChatResponseWrapper(
    @Json(name = "code")
    val code: Int,

    @Json(name = "message")
    val message: String,

    @Json(name = "response")
    val response: ChatResponse?
)
