/*
 * Holds one page of chat messages from JSON; an absent page number or page count defaults to 0,
 * and an absent list defaults to null.
 */
package com.talvilio.data.chat.model.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import soltalia.android.ui.chat.ChatMessage

@JsonClass(generateAdapter = true)
class ChatMessagesWrapper(
    @Json(name = "current_page_number")
    val currentPage: Int = 0,

    @Json(name = "page_count")
    val pageCount: Int = 0,

    @Json(name = "current_items")
    val messages: List<ChatMessage>? = null
)
