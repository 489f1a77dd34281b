/*
 * Stores ZensaZaRequestEntity rows in the private_photo_requests table using Room adapters and
 * statements held on the DAO itself. Every write runs through CoroutinesRoom.execute with the
 * transaction flag set, and the reads build a RoomSQLiteQuery that a UserQuery or UserListQuery
 * task turns into entities. Insert and update share bindRequest, so both statements must list
 * their 18 columns in the order it binds them. The adapters are public fields because the task
 * classes take the DAO and use them.
 */
package app.database.user

import androidx.room.CoroutinesRoom
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.Update
import androidx.sqlite.db.SupportSQLiteStatement
import kotlinx.coroutines.flow.Flow
import zensaza.ZensaZaRequestEntity

/**
 * private_photo_requests. The adapters and queries the tasks of this package use (ListInsertTask,
 * ItemInsertTask, ItemUpdateTask, UserListQuery, UserQuery) are held here, as Room's generated
 * implementation holds them.
 */
@Dao
class ZensaZaRequestDao(@JvmField val database: RoomDatabase) : ProfileDao() {
    @JvmField
    val insertAdapter = object : EntityInsertionAdapter<ZensaZaRequestEntity>(database) {
        // Binding an _id of 0 goes through nullif and becomes NULL, so SQLite assigns a new rowid.
        // Any other _id, such as 42, replaces the existing row 42 because of OR REPLACE.
        override fun createQuery() =
            "INSERT OR REPLACE INTO `private_photo_requests` (`_id`,`user_id`,`username`,`full_location`,`age`,`profile_photo`,`gender_id`,`is_new`,`private_photo_count`,`sent_requests`,`approved_requests`,`granted_requests`,`received_requests`,`access_map_block`,`access_map_unlocked`,`access_map_requested`,`access_map_share`,`access_map_request`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: ZensaZaRequestEntity) = bindRequest(statement, entity)
    }

    @JvmField
    val deleteAdapter = object : EntityDeletionOrUpdateAdapter<ZensaZaRequestEntity>(database) {
        // Only the _id is bound, so a row is deleted whatever its other fields hold.
        override fun createQuery() = "DELETE FROM `private_photo_requests` WHERE `_id` = ?"

        override fun bind(statement: SupportSQLiteStatement, entity: ZensaZaRequestEntity) =
            statement.bindLong(1, entity._id)
    }

    @JvmField
    val updateAdapter = object : EntityDeletionOrUpdateAdapter<ZensaZaRequestEntity>(database) {
        // OR ABORT stops the statement on a constraint conflict rather than replacing the other
        // row, unlike the insert adapter.
        override fun createQuery() =
            "UPDATE OR ABORT `private_photo_requests` SET `_id` = ?,`user_id` = ?,`username` = ?,`full_location` = ?,`age` = ?,`profile_photo` = ?,`gender_id` = ?,`is_new` = ?,`private_photo_count` = ?,`sent_requests` = ?,`approved_requests` = ?,`granted_requests` = ?,`received_requests` = ?,`access_map_block` = ?,`access_map_unlocked` = ?,`access_map_requested` = ?,`access_map_share` = ?,`access_map_request` = ? WHERE `_id` = ?"

        override fun bind(statement: SupportSQLiteStatement, entity: ZensaZaRequestEntity) {
            bindRequest(statement, entity)
            // The nineteenth parameter is the WHERE key. It gets the same _id as parameter 1, so
            // the row keeps its id.
            statement.bindLong(19, entity._id)
        }
    }

    /**
     * One compiled statement is reused across calls, so each acquire must be matched by a release.
     */
    private val clearAllStatement = object : SharedSQLiteStatement(database) {
        override fun createQuery() = "DELETE FROM private_photo_requests"
    }

    /**
     * Parameters 1 to 13 follow the column list of both statements. Int fields are widened with
     * toLong and booleans are stored as 1 or 0.
     */
    private fun bindRequest(statement: SupportSQLiteStatement, entity: ZensaZaRequestEntity) {
        statement.bindLong(1, entity._id)
        statement.bindLong(2, entity.userId.toLong())
        statement.bindString(3, entity.username)
        statement.bindString(4, entity.fullLocation)
        statement.bindLong(5, entity.age.toLong())
        statement.bindString(6, entity.profilePhoto)
        statement.bindLong(7, entity.genderId.toLong())
        statement.bindLong(8, if (entity.isNew) 1 else 0)
        statement.bindLong(9, entity.zensaZaCount.toLong())
        statement.bindLong(10, entity.zensaZaRequestsSent)
        statement.bindLong(11, entity.zensaZaRequestsApproved)
        statement.bindLong(12, entity.zensaZaRequestsGranted)
        statement.bindLong(13, entity.zensaZaRequestsReceived)
        val access = entity.zensaZaAccessMap
        // The flags take parameters 14 to 18 in column order. For example, request at i = 4 binds
        // to 14 + 4 = 18, which is access_map_request.
        listOf(access.block, access.unlocked, access.requested, access.share, access.request)
            .forEachIndexed { i, flag -> statement.bindLong(14 + i, if (flag) 1 else 0) }
    }

    suspend fun insertBatch(items: List<ZensaZaRequestEntity>) {
        CoroutinesRoom.execute(database, true, ListInsertTask(this, items))
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(zensaZaRequest: ZensaZaRequestEntity) {
        // The runInTransaction call opens the transaction that the single insert runs in.
        CoroutinesRoom.execute(database, true) { database.runInTransaction { insertAdapter.insert(zensaZaRequest) } }
    }

    @Delete
    suspend fun delete(zensaZaRequest: ZensaZaRequestEntity) {
        CoroutinesRoom.execute(database, true, ItemInsertTask(this, zensaZaRequest))
    }

    @Update
    suspend fun update(zensaZaRequest: ZensaZaRequestEntity) {
        CoroutinesRoom.execute(database, true, ItemUpdateTask(this, zensaZaRequest))
    }

    /**
     * Listing the table name lets the Flow run the query again whenever private_photo_requests
     * changes. The false argument runs each read outside a transaction.
     */
    @Query(value = "SELECT * FROM private_photo_requests")
    override fun observeAll(): Flow<List<ZensaZaRequestEntity>> = CoroutinesRoom.createFlow(
        database, false, arrayOf("private_photo_requests"), UserListQuery(this, RoomSQLiteQuery.acquire(
            "SELECT `access_map_block`, `access_map_unlocked`, `access_map_requested`, `access_map_share`, `access_map_request`, `_id`, `user_id`, `username`, `full_location`, `age`, `profile_photo`, `gender_id`, `is_new`, `private_photo_count`, `sent_requests`, `approved_requests`, `granted_requests`, `received_requests` FROM private_photo_requests", 0
        ))
    ) as Flow<List<ZensaZaRequestEntity>>

    @Query(value = "DELETE FROM private_photo_requests")
    override suspend fun clearAll() {
        // The release sits in finally, so the shared statement goes back to the pool even when the
        // delete throws.
        CoroutinesRoom.execute(database, true) {
            val statement = clearAllStatement.acquire()
            try {
                database.runInTransaction { statement.executeUpdateDelete() }
            } finally {
                clearAllStatement.release(statement)
            }
        }
    }

    @Query(value = "SELECT * FROM private_photo_requests WHERE user_id = :id")
    override suspend fun getById(id: Int): ZensaZaRequestEntity? {
        // The match is on user_id, not on the _id primary key, so the id passed in is the member's
        // id.
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM private_photo_requests WHERE user_id = ?", 1)
        statement.bindLong(1, id.toLong())
        // A null cancellation signal is passed, and false runs the read outside a transaction.
        return CoroutinesRoom.execute(database, false, null, UserQuery(this, statement)) as ZensaZaRequestEntity?
    }
}
