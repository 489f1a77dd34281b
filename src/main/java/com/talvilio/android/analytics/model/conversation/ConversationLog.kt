/*
 * Holds the conversation-made event, with a fixed default action name and a required user id.
 */
package com.talvilio.android.analytics.model.conversation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ConversationLog(
    @Json(name = "action") val action: String = "conversation_made",
    @Json(name = "related_user_id") val relatedUserId: Int
)
