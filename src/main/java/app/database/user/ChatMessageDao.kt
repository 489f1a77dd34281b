/*
 * Declares the suspend operations for reading, inserting and updating chat message rows by uid.
 */
package app.database.user

import chat.ChatMessageEntity

abstract class ChatMessageDao {
    abstract suspend fun queryByUid(uid: Int): ChatMessageEntity?

    abstract suspend fun insertChat(chat: ChatMessageEntity)

    abstract suspend fun updateChat(chat: ChatMessageEntity)
}
