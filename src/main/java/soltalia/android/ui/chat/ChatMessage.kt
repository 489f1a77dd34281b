/*
 * Holds one chat message read by Moshi, with @Json names that map the JSON keys onto Kotlin
 * properties and a nested Media for attachments. Every field has a default, so a missing key
 * yields 0, an empty string or null. The direction and active properties are derived from the raw
 * direction number and the status text.
 */
package soltalia.android.ui.chat

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import soltalia.android.ui.chat.ChatMessageDirection.RECEIVED
import soltalia.android.ui.chat.ChatMessageDirection.SENT

@JsonClass(generateAdapter = true)
data class ChatMessage(
    @Json(name = "conversation_id") val conversationId: Int = 0,
    @Json(name = "id") val id: String = "",
    @Json(name = "body") val body: String = "",
    @Json(name = "sender") val sender: Int = 0,
    @Json(name = "receiver") val receiver: Int = 0,
    @Json(name = "timestamp") val timestamp: String = "",
    @Json(name = "original_timestamp") val originalTimestamp: Int = 0,
    @Json(name = "message_time") val messageTime: String = "",
    @Json(name = "status") val status: String = "",
    @Json(name = "direction") val directionValue: Int = 0,
    @Json(name = "ts_seen") val tsSeen: String? = null,
    @Json(name = "type") val typeId: String? = null,
    @Json(name = "media") val media: Media? = null,
) {

    /**
     * The JSON keys thumbnail and large_photo are read into thumbnailUrl and url.
     */
    @JsonClass(generateAdapter = true)
    data class Media(
        @Json(name = "id") val id: String? = null,
        @Json(name = "type") val typeId: String? = null,
        @Json(name = "thumbnail") val thumbnailUrl: String? = null,
        @Json(name = "large_photo") val url: String? = null,
    )

    /**
     * Only directionValue 2 maps to RECEIVED. Any other number, including the default 0, counts as
     * SENT.
     */
    val direction: ChatMessageDirection
        get() = when (directionValue) {
            RECEIVED.value -> RECEIVED
            else -> SENT
        }

    /**
     * True when [status] is `"Active"`.
     */
    @Transient
    val active = status == "Active"
}
