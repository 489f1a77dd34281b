/*
 * Declares chat storage operations as Kotlin suspend functions: each takes a Continuation and
 * returns Object, which carries either the result or the coroutine suspension marker.
 */
package com.jalriza.soltalia.android.database.data.chat;

import chat.ChatMessageEntity;
import chat.DatabaseChatMessage;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface ChatDao {
    Object getChat(int chatId, Continuation<? super ChatMessageEntity> continuation);

    Object insertChat(ChatMessageEntity chatMessageEntity, Continuation<? super Unit> continuation);

    Object insertChatMember(int chatId, DatabaseChatMessage databaseChatMessage, Continuation<? super Unit> continuation);
}
