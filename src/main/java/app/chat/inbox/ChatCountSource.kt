/*
 * Suspends until the server answers and gives callers a plain Boolean instead of a response body.
 */
package app.chat.inbox

/**
 * Deletes a conversation on the server; true when the server accepted it.
 */
interface ChatCountSource {
    suspend fun deleteConversation(conversationId: Int, userId: Int): Boolean
}
