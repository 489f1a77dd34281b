/*
 * Pairs a uid with a nullable list of stored chat messages.
 */
package chat

data class ChatMessageEntity(
    val uid: Int,
    val messages: List<DatabaseChatMessage>?
)
