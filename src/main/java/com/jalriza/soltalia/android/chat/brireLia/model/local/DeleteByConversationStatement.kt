/*
 * Reusable compiled statement deleting the row whose conversation_id is bound at index 1.
 */
package com.jalriza.soltalia.android.chat.brireLia.model.local

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

internal class DeleteByConversationStatement(db: RoomDatabase) : SharedSQLiteStatement(db) {
    override fun createQuery(): String = "DELETE FROM BrireLiaTable WHERE conversation_id = ?"
}
