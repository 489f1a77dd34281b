package app.database.user

import android.os.CancellationSignal
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.room.b_2
import androidx.room.e_2
import androidx.room.u_2
import a3.f_2
import chat.ChatMessageEntity
import kotlinx.coroutines.c0_2

@Suppress("unchecked_cast")
class ChatMessageDaoImpl(
    val database: RoomDatabase,
) : ChatMessageDao() {
    /**
     * Converter instance for the messages column; the adapters below call its static encoder.
     */
    val converters = c0_2()
    val insertAdapter: e_2<ChatMessageEntity>
    val updateAdapter: e_2<ChatMessageEntity>

    init {
        // Insert replaces any existing row with the same uid, so inserting twice leaves one row.
        this.insertAdapter = object : e_2<ChatMessageEntity>(database, 1) {
            override fun c() =
                "INSERT OR REPLACE INTO `ChatMessageTable` (`uid`,`messages`) VALUES (?,?)"

            override fun e(statement: f_2, entity: ChatMessageEntity) {
                statement.G0(1, entity.uid.toLong())
                statement.W(2, c0_2.b(entity.messages))
            }
        }
        // Update binds uid twice: once as the new value and once in the WHERE clause, so a row
        // keeps its own uid.
        this.updateAdapter = object : e_2<ChatMessageEntity>(database, 0) {
            override fun c() =
                "UPDATE OR ABORT `ChatMessageTable` SET `uid` = ?,`messages` = ? WHERE `uid` = ?"

            override fun e(statement: f_2, entity: ChatMessageEntity) {
                statement.G0(1, entity.uid.toLong())
                statement.W(2, c0_2.b(entity.messages))
                statement.G0(3, entity.uid.toLong())
            }
        }
        ChatMessageDeleteStatement(database, 0)
        ChatMessageDeleteAllStatement(database)
    }

    override suspend fun queryByUid(uid: Int): List<ChatMessageEntity>? {
        // LIKE on an integer bound value matches equal uids only when no wildcard characters are
        // present, which a number never has.
        val sql = "SELECT * FROM ChatMessageTable WHERE uid LIKE ?"
        val statement = u_2.c(1, sql)
        statement.G0(1, uid.toLong())
        val cancellationSignal = CancellationSignal()
        return b_2.b(database, cancellationSignal, ChatMessageQuery(this, statement))
    }

    class ChatMessageDeleteStatement(database: RoomDatabase, i: Int) :
        e_2<ChatMessageEntity>(database, i) {
        override fun c() = "DELETE FROM `ChatMessageTable` WHERE `uid` = ?"
        override fun e(statement: f_2, entity: ChatMessageEntity) {
            statement.G0(1, entity.uid.toLong())
        }
    }

    class ChatMessageDeleteAllStatement(database: RoomDatabase) :
        SharedSQLiteStatement(database) {
        override fun c() = "DELETE FROM ChatMessageTable"
    }
}
