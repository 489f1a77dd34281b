/*
 * Hand-written Room DAO for BrireLiaTable that turns each BrireLiaDao call into SQL run against
 * the given RoomDatabase. The deletes use reusable shared statements, each acquired, run in its
 * own transaction and released in a finally block, while inserts are handed to BrireLiaInsertTask
 * with this DAO and the list. Reads go through observeAll, whose Flow runs BrireLiaQueryCallable
 * with a query whose column order that callable depends on. deleteAllAndInsert nests deleteAll and
 * insertAll inside one outer transaction.
 */
package com.jalriza.soltalia.android.chat.brireLia.model.local

import com.jalriza.soltalia.database.Converters
import androidx.room.RoomDatabase
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.withTransaction
import androidx.sqlite.db.SupportSQLiteStatement
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.Callable

/**
 * Room-backed [BrireLiaDao] implementation.
 */
class BrireLiaDaoImpl(
    @JvmField internal val database: RoomDatabase,
) : BrireLiaDao() {

    internal val converter = Converters()

    /**
     * INSERT OR REPLACE plus conversation_id as primary key means a row whose conversation_id
     * already exists overwrites the stored one; bind must fill the 15 placeholders in exactly the
     * column order listed in createQuery.
     */
    @JvmField internal val insertAdapter = object : androidx.room.EntityInsertionAdapter<BrireLiaEntity>(database) {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `BrireLiaTable` " +
                "(`conversation_id`,`id`,`body`,`timestamp`,`original_timestamp`," +
                "`unread_count`,`type_id`,`user_id`,`user_username`,`user_gender`," +
                "`user_profile_photo`,`user_full_location`,`user_looking_for`," +
                "`user_blocked`,`user_deleted`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: BrireLiaEntity) {
            // Placeholder indexes are 1-based: index 1 is conversation_id and index 15 is
            // user_deleted, matching the column list above.
            statement.bindLong(1, entity.conversationId.toLong())
            statement.bindString(2, entity.id)
            statement.bindString(3, entity.body)
            statement.bindString(4, entity.timestamp)
            statement.bindLong(5, entity.originalTimestamp.toLong())
            statement.bindLong(6, entity.countUnread.toLong())
            statement.bindString(7, entity.typeId)
            val u = entity.conversationUser
            if (u != null) {
                statement.bindLong(8, u.id.toLong())
                statement.bindString(9, u.username)
                // Gender is stored by constant name and read back with Gender.valueOf, so renaming
                // or removing a constant makes existing rows unreadable.
                statement.bindString(10, u.gender.name)
                statement.bindString(11, u.profilePhoto)
                statement.bindString(12, u.fullLocation)
                // Stored as enum names joined by commas, e.g. two values named A and B become
                // "A,B"; an empty list becomes an empty string.
                statement.bindString(13, u.lookingFor.joinToString(",") { it.name })
                // Booleans become 1 or 0; BrireLiaQueryCallable treats any non-zero value as true.
                statement.bindLong(14, if (u.isBlocked) 1L else 0L)
                statement.bindLong(15, if (u.isDeleted) 1L else 0L)
            } else {
                statement.bindNull(8); statement.bindNull(9); statement.bindNull(10); statement.bindNull(11)
                statement.bindNull(12); statement.bindNull(13); statement.bindNull(14); statement.bindNull(15)
            }
        }
    }

    private val updateAdapter = object : androidx.room.EntityDeletionOrUpdateAdapter<BrireLiaEntity>(database) {
        override fun createQuery(): String =
            "UPDATE OR ABORT `BrireLiaTable` SET " +
                "`conversation_id` = ?,`id` = ?,`body` = ?,`timestamp` = ?," +
                "`original_timestamp` = ?,`unread_count` = ?,`type_id` = ?," +
                "`user_id` = ?,`user_username` = ?,`user_gender` = ?," +
                "`user_profile_photo` = ?,`user_full_location` = ?," +
                "`user_looking_for` = ?,`user_blocked` = ?,`user_deleted` = ? " +
                "WHERE `conversation_id` = ?"

        override fun bind(statement: SupportSQLiteStatement, entity: BrireLiaEntity) {
            statement.bindLong(1, entity.conversationId.toLong())
            statement.bindString(2, entity.id)
            statement.bindString(3, entity.body)
            statement.bindString(4, entity.timestamp)
            statement.bindLong(5, entity.originalTimestamp.toLong())
            statement.bindLong(6, entity.countUnread.toLong())
            statement.bindString(7, entity.typeId)
            val u = entity.conversationUser
            if (u != null) {
                statement.bindLong(8, u.id.toLong())
                statement.bindString(9, u.username)
                statement.bindString(10, u.gender.name)
                statement.bindString(11, u.profilePhoto)
                statement.bindString(12, u.fullLocation)
                statement.bindString(13, u.lookingFor.joinToString(",") { it.name })
                statement.bindLong(14, if (u.isBlocked) 1L else 0L)
                statement.bindLong(15, if (u.isDeleted) 1L else 0L)
            } else {
                statement.bindNull(8); statement.bindNull(9); statement.bindNull(10); statement.bindNull(11)
                statement.bindNull(12); statement.bindNull(13); statement.bindNull(14); statement.bindNull(15)
            }
            statement.bindLong(16, entity.conversationId.toLong())
        }
    }

    /**
     * Each statement is reused across calls, so every caller must acquire it and release it when
     * done.
     */
    private val deleteByConversationStatement = DeleteByConversationStatement(database)
    private val deleteAllStatement = DeleteAllStatement(database)

    override suspend fun deleteByConversationId(conversationId: Int) {
        val _internalOp = Callable<Unit> {
            val _statement = deleteByConversationStatement.acquire()
            // The statement has one placeholder; a conversationId with no matching row deletes
            // nothing and does not throw.
            _statement.bindLong(1, conversationId.toLong())
            database.beginTransaction()
            try {
                _statement.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
                // Release sits in finally so the shared statement is handed back even when the
                // delete throws.
                deleteByConversationStatement.release(_statement)
            }
        }
        // The true flag runs the Callable on Room's transaction executor and suspends until it
        // finishes.
        CoroutinesRoom.execute(database, true, _internalOp)
    }

    override suspend fun deleteAll() {
        val _internalOp = Callable<Unit> {
            // Nothing to bind; every row is removed, and observers of BrireLiaTable are then given
            // an empty list.
            val _statement = deleteAllStatement.acquire()
            database.beginTransaction()
            try {
                _statement.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
                deleteAllStatement.release(_statement)
            }
        }
        CoroutinesRoom.execute(database, true, _internalOp)
    }

    override suspend fun insertAll(list: List<BrireLiaEntity>) {
        // Duplicates follow the REPLACE rule: given two entities with conversationId 7, the table
        // ends with one row for 7 holding whichever was written last.
        CoroutinesRoom.execute(database, true, BrireLiaInsertTask(this, list))
    }

    override suspend fun deleteAllAndInsert(list: List<BrireLiaEntity>) {
        // One outer transaction spans both steps and the transactions inside deleteAll and
        // insertAll join it, so if the insert throws the delete is rolled back too, and observeAll
        // is not shown the emptied table in between.
        database.withTransaction {
            deleteAll()
            insertAll(list)
        }
    }

    /**
     * User columns come first, at indexes 0 to 7, and BrireLiaQueryCallable reads by those fixed
     * positions.
     */
    override fun observeAll(): Flow<List<BrireLiaEntity>> {
        // Table columns follow the user block at indexes 8 to 14, conversation_id first and
        // type_id last; rows with equal original_timestamp have no defined order.
        val sql = "SELECT `user_id`, `user_username`, `user_gender`, `user_profile_photo`, " +
            "`user_full_location`, `user_looking_for`, `user_blocked`, `user_deleted`, " +
            "`BrireLiaTable`.`conversation_id` AS `conversation_id`, " +
            "`BrireLiaTable`.`id` AS `id`, " +
            "`BrireLiaTable`.`body` AS `body`, " +
            "`BrireLiaTable`.`timestamp` AS `timestamp`, " +
            "`BrireLiaTable`.`original_timestamp` AS `original_timestamp`, " +
            "`BrireLiaTable`.`unread_count` AS `unread_count`, " +
            "`BrireLiaTable`.`type_id` AS `type_id` FROM BrireLiaTable " +
            "ORDER BY original_timestamp DESC"
        // The 0 declares no bound arguments; this query object is kept by BrireLiaQueryCallable
        // for every re-run and released only in its finalize.
        val _statement = RoomSQLiteQuery.acquire(sql, 0)
        // Registers BrireLiaTable so the Flow re-runs the query after writes to it.
        return CoroutinesRoom.createFlow(database, false, arrayOf("BrireLiaTable"), BrireLiaQueryCallable(this, _statement))
    }
}
