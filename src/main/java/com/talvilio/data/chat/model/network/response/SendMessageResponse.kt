/*
 * Holds a required code and message plus an optional SendMessageWrapper, read from a JSON
 * envelope.
 */
package com.talvilio.data.chat.model.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SendMessageResponse(
    @Json(name = "code")
    val code: Int,

    @Json(name = "message")
    val message: String,

    @Json(name = "response")
    val response: SendMessageWrapper?
)
