/*
 * Stores chat messages in ChatMessageTable through Room. Converters turns each entity's message
 * list into one string column, which is stored next to its uid. Insert and update each reuse an
 * adapter built once in init, and both run on Room's write path through CoroutinesRoom inside
 * runInTransaction. The lookup binds the uid into a fresh query and hands it, with a cancellation
 * signal, to ChatMessageQuery, which reads the result.
 */
package app.database.user

import android.os.CancellationSignal
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import chat.ChatMessageEntity
import com.jalriza.soltalia.database.Converters

@Suppress("unchecked_cast")
class ChatMessageDaoImpl(
    val database: RoomDatabase,
) : ChatMessageDao() {
    val converters = Converters()
    /**
     * Built once in init and reused for every insertChat call; Room acquires and releases its
     * compiled statement on each use.
     */
    val insertAdapter: EntityInsertionAdapter<ChatMessageEntity>
    val updateAdapter: androidx.room.EntityDeletionOrUpdateAdapter<ChatMessageEntity>

    init {
        this.insertAdapter = object : EntityInsertionAdapter<ChatMessageEntity>(database) {
            // If the new row clashes with an existing key, the old row is replaced and the insert
            // does not fail.
            override fun createQuery() =
                "INSERT OR REPLACE INTO `ChatMessageTable` (`uid`,`messages`) VALUES (?,?)"

            override fun bind(statement: SupportSQLiteStatement, entity: ChatMessageEntity) {
                statement.bindLong(1, entity.uid.toLong())
                // The whole message list goes into the single messages column as one string made
                // by Converters.
                statement.bindString(2, Converters.chatMessageListToString(entity.messages))
            }
        }
        this.updateAdapter = object : androidx.room.EntityDeletionOrUpdateAdapter<ChatMessageEntity>(database) {
            override fun createQuery() =
                "UPDATE OR ABORT `ChatMessageTable` SET `uid` = ?,`messages` = ? WHERE `uid` = ?"

            override fun bind(statement: SupportSQLiteStatement, entity: ChatMessageEntity) {
                statement.bindLong(1, entity.uid.toLong())
                statement.bindString(2, Converters.chatMessageListToString(entity.messages))
                statement.bindLong(3, entity.uid.toLong())
            }
        }
        ChatMessageDeleteStatement(database, 0)
        ChatMessageDeleteAllStatement(database)
    }

    override suspend fun queryByUid(uid: Int): ChatMessageEntity? {
        val sql = "SELECT * FROM ChatMessageTable WHERE uid LIKE ?"
        val statement = RoomSQLiteQuery.acquire(sql, 1)
        statement.bindLong(1, uid.toLong())
        val cancellationSignal = CancellationSignal()
        // Runs outside a transaction; the cancellation signal lets Room stop the query when the
        // calling coroutine is cancelled.
        return CoroutinesRoom.execute(database, false, cancellationSignal, ChatMessageQuery(this, statement))
    }

    override suspend fun insertChat(chat: ChatMessageEntity) {
        // runInTransaction wraps the insert, so it commits or rolls back as one unit.
        CoroutinesRoom.execute(database, true) { database.runInTransaction { insertAdapter.insert(chat) } }
    }

    override suspend fun updateChat(chat: ChatMessageEntity) {
        // Returns nothing, so a chat whose uid matches no row is silently left unsaved.
        CoroutinesRoom.execute(database, true) { database.runInTransaction { updateAdapter.handle(chat) } }
    }

    class ChatMessageDeleteStatement(database: RoomDatabase, i: Int) :
        androidx.room.EntityDeletionOrUpdateAdapter<ChatMessageEntity>(database) {
        override fun createQuery() = "DELETE FROM `ChatMessageTable` WHERE `uid` = ?"
        override fun bind(statement: SupportSQLiteStatement, entity: ChatMessageEntity) {
            statement.bindLong(1, entity.uid.toLong())
        }
    }

    class ChatMessageDeleteAllStatement(database: RoomDatabase) :
        SharedSQLiteStatement(database) {
        override fun createQuery() = "DELETE FROM ChatMessageTable"
    }
}
