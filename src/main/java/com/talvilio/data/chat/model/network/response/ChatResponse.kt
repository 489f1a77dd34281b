/*
 * Holds the optional conversations page, which is null when the JSON lacks it.
 */
package com.talvilio.data.chat.model.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ChatResponse(
    @Json(name = "conversations")
    val conversations: ChatMessagesWrapper? = null
)
