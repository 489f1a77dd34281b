/*
 * Holds one stored chat message; every field has a default, so it can be built with no arguments,
 * with typeId defaulting to "TEXT".
 */
package chat

data class DatabaseChatMessage(
    val conversationId: Int = 0,
    val id: String = "",
    val body: String = "",
    val sender: Int = 0,
    val timestamp: String = "",
    val originalTimestamp: Int = 0,
    val messageTime: String = "",
    val directionValue: Int = 0,
    val tsSeen: String? = null,
    val typeId: String = "TEXT",
    val mediaThumbnailUrl: String = "",
    val mediaUrl: String = ""
)
