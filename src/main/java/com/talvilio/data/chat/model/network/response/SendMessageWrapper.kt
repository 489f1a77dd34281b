/*
 * Holds the single optional message returned for a sent message, which is null when absent.
 */
package com.talvilio.data.chat.model.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import soltalia.android.ui.chat.ChatMessage

@JsonClass(generateAdapter = true)
class SendMessageWrapper(
    @Json(name = "message")
    val message: ChatMessage?
)
