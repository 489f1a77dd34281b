/*
 * A one-shot read. The statement is released right after the cursor closes, so each instance
 * serves a single call.
 */
package app.database.user

import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import chat.ChatMessageEntity
import com.jalriza.soltalia.database.Converters
import java.util.concurrent.Callable

/**
 * Reads the one ChatMessageTable row the query selects, or null when there is none.
 */
class ChatMessageQuery(
    private val dao: ChatMessageDaoImpl,
    private val statement: RoomSQLiteQuery,
) : Callable<ChatMessageEntity?> {
    override fun call(): ChatMessageEntity? {
        val cursor = query(dao.database, statement, false, null)
        try {
            // Only the first matching row is read.
            if (!cursor.moveToFirst()) return null
            // Columns are found by name, and a missing one throws.
            val messages = getColumnIndexOrThrow(cursor, "messages")
            // A SQL NULL in messages reaches the converter as null.
            return ChatMessageEntity(
                cursor.getInt(getColumnIndexOrThrow(cursor, "uid")),
                Converters.stringToChatMessageList(if (cursor.isNull(messages)) null else cursor.getString(messages))
            )
        } finally {
            // Runs even when mapping throws, so the cursor is always closed and the statement
            // always released.
            cursor.close()
            statement.release()
        }
    }
}
