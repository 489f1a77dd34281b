package com.jalriza.soltalia.android.database.data.chat

import app.database.user.ChatMessageDao
import chat.ChatMessageEntity
import chat.DatabaseChatMessage

class ChatMessagesDatabaseRepository(private val dao: ChatMessageDao) : ChatDao {
    override suspend fun insertChat(chat: ChatMessageEntity) {
        dao.insertChat(chat)
    }

    /**
     * Puts one message first (the stored list is newest first, as the API answers it) by rewriting
     * the whole stored list for this uid. If the stored chat has
     * a null message list, nothing is written and the message is not saved.
     */
    override suspend fun insertChatMember(uid: Int, message: DatabaseChatMessage) {
        val chat = dao.queryByUid(uid)
        val messages = chat?.messages?.toMutableList()
        messages?.add(0, message)
        if (messages != null) {
            dao.updateChat(ChatMessageEntity(uid, messages))
        }
    }

    override suspend fun getChat(uid: Int): ChatMessageEntity? {
        return dao.queryByUid(uid)
    }
}
