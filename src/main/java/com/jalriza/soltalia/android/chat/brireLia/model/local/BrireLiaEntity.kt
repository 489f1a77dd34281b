/*
 * Describes one BrireLiaTable row per conversation, keyed by conversation_id, with the
 * conversation user's fields flattened into user_-prefixed columns of that same row.
 * BrireLiaDaoImpl binds and reads these columns by position.
 */
package com.jalriza.soltalia.android.chat.brireLia.model.local

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "BrireLiaTable")
data class BrireLiaEntity constructor(
    @PrimaryKey @ColumnInfo(name = "conversation_id")
    val conversationId: Int,
    val id: String,
    val body: String,
    val timestamp: String,
    @ColumnInfo(name = "original_timestamp")
    val originalTimestamp: Int,
    @Embedded(prefix = "user_")
    val conversationUser: BrireLiaUserEntity,
    @ColumnInfo(name = "unread_count")
    val countUnread: Int,
    @ColumnInfo(name = "type_id")
    val typeId: String
)
