/*
 * Implements the photo table operations on a Room database by hand. Each read or write builds or
 * reuses a prepared SQLite statement, binds entity fields to its placeholders and runs it through
 * CoroutinesRoom, which moves the work off the caller's thread. Every write passes true for the
 * transaction flag, and every read passes false. The four statement holders are created once per
 * DAO and shared by all calls. Reads build a fresh RoomSQLiteQuery per call, and the all-photos
 * read returns a Flow that queries again whenever user_photos changes.
 */
package app.database.user

import android.os.CancellationSignal
import androidx.room.util.query
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import kotlinx.coroutines.flow.Flow
import v5.UserPhotoEntity as PhotoEntity
import java.util.concurrent.Callable

@Suppress("unchecked_cast")
class UserPhotoDaoImpl(
    @JvmField val database: RoomDatabase,
) : UserPhotoDao() {
    /**
     * Shared by every call on this DAO, including callables outside this class that reach it
     * through the dao reference.
     */
    @JvmField val insertAdapter = UserPhotoInsertStatement(database, 1)
    @JvmField val deleteAdapter = UserPhotoDeleteStatement(database, 0)
    @JvmField val updateAdapter = UserPhotoUpdateStatement(database, 0)
    /**
     * A SharedSQLiteStatement must be acquired before each use and released afterwards so the
     * compiled statement can be reused.
     */
    val deleteAllAdapter = UserPhotoDeleteAllStatement(database)

    override suspend fun deleteAll() {
        CoroutinesRoom.execute(database, true, object : Callable<Unit> {
            override fun call() {
                // Acquire happens before the transaction starts, and release is in the finally
                // block, so the statement goes back even when the delete throws.
                val statement = deleteAllAdapter.acquire()
                database.beginTransaction()
                try {
                    statement.executeUpdateDelete()
                    // Without this mark, endTransaction rolls the delete back, so a failure leaves
                    // every row in place.
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                    deleteAllAdapter.release(statement)
                }
            }
        })
    }

    override fun getAllPhotos(): Flow<List<PhotoEntity?>> {
        // The columns are listed explicitly and in a fixed order, so a change to the table's
        // column set needs this list changed too.
        val sql = "SELECT `user_photos`.`_id` AS `_id`, "+
            "`user_photos`.`photo_id` AS `photo_id`, "+
            "`user_photos`.`user_id` AS `user_id`, "+
            "`user_photos`.`url` AS `url`, "+
            "`user_photos`.`is_profile_photo` AS `is_profile_photo`, "+
            "`user_photos`.`status` AS `status`, "+
            "`user_photos`.`decency` AS `decency`, "+
            "`user_photos`.`is_private` AS `is_private` FROM user_photos"
        val statement = RoomSQLiteQuery.acquire(sql, 0)
        // Naming the table lets Room invalidate the flow and run the query again after any write
        // to user_photos; other tables do not trigger it.
        val tables = arrayOf("user_photos")
        // The query runs when the flow is collected and again on each invalidation, so every
        // emission is a full snapshot of the table.
        return CoroutinesRoom.createFlow(database, false, tables, AllPhotosQuery(this, statement))
    }

    override suspend fun getPhotoByPhotoId(photoId: String?): PhotoEntity? {
        val sql = "SELECT * FROM user_photos WHERE photo_id = ?"
        val statement = RoomSQLiteQuery.acquire(sql, 1)
        // SQL equality with NULL is never true, so a null photoId matches no row.
        if (photoId == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, photoId)
        }
        val cancellationSignal = CancellationSignal()
        // The query object reads the row; the cast only narrows the generic result to the entity
        // type.
        return CoroutinesRoom.execute(database, false, cancellationSignal, SinglePhotoQuery(this, statement)) as PhotoEntity?
    }

    override suspend fun getProfilePhoto(): PhotoEntity? {
        val sql = "SELECT `user_photos`.`_id` AS `_id`, "+
                "`user_photos`.`photo_id` AS `photo_id`, "+
                "`user_photos`.`user_id` AS `user_id`, "+
                "`user_photos`.`url` AS `url`, "+
                "`user_photos`.`is_profile_photo` AS `is_profile_photo`, "+
                "`user_photos`.`status` AS `status`, "+
                "`user_photos`.`decency` AS `decency`, "+
                "`user_photos`.`is_private` AS `is_private` FROM user_photos "+
                "WHERE is_profile_photo = true"
        // No parameters, because the condition is written into the SQL itself.
        val statement = RoomSQLiteQuery.acquire(sql, 0)
        val signal = CancellationSignal()
        return CoroutinesRoom.execute(database, false, signal, object : Callable<PhotoEntity?> {
            @Throws(Exception::class)
            override fun call(): PhotoEntity? {
                var _result: PhotoEntity? = null
                // Runs directly against the database without a transaction and without a
                // cancellation signal passed to the cursor.
                val _cursor = query(database, statement, false, null)
                try {
                    // These fixed positions are valid only because the SELECT above lists the
                    // columns in this order. For example, url is the fourth column, so its index
                    // is 3.
                    val _cursorIndexOfId = 0
                    val _cursorIndexOfPhotoId = 1
                    val _cursorIndexOfUserId = 2
                    val _cursorIndexOfUrl = 3
                    val _cursorIndexOfIsProfilePhoto = 4
                    val _cursorIndexOfStatus = 5
                    val _cursorIndexOfDecency = 6
                    val _cursorIndexOfIsPrivate = 7
                    // Only the first matching row is read. If several rows are marked as profile
                    // photos, the rest are ignored, and if none is marked, the result stays null.
                    if (_cursor.moveToFirst()) {
                        val _tmpId = _cursor.getLong(_cursorIndexOfId)
                        val _tmpPhotoId: String? = if (_cursor.isNull(_cursorIndexOfPhotoId)) {
                            null
                        } else {
                            _cursor.getString(_cursorIndexOfPhotoId)
                        }
                        val _tmpUserId = _cursor.getInt(_cursorIndexOfUserId)
                        val _tmpUrl: String? = if (_cursor.isNull(_cursorIndexOfUrl)) {
                            null
                        } else {
                            _cursor.getString(_cursorIndexOfUrl)
                        }
                        // Booleans are stored as 1 or 0, matching how bind writes them, so any
                        // non-zero value reads as true.
                        val _tmpIsProfilePhoto = _cursor.getInt(_cursorIndexOfIsProfilePhoto) != 0
                        val _tmpStatus: String? = if (_cursor.isNull(_cursorIndexOfStatus)) {
                            null
                        } else {
                            _cursor.getString(_cursorIndexOfStatus)
                        }
                        val _tmpDecency: String?
                        if (_cursor.isNull(_cursorIndexOfDecency)) {
                            _tmpDecency = null
                        } else {
                            _tmpDecency = _cursor.getString(_cursorIndexOfDecency)
                        }
                        val _tmpIsPrivate: Boolean = _cursor.getInt(_cursorIndexOfIsPrivate) != 0
                        // A NULL in photo_id, url, status or decency makes the matching !! throw
                        // NullPointerException. The finally block still closes the cursor and
                        // releases the statement, and the exception reaches the suspend caller.
                        _result = PhotoEntity(
                            _tmpId,_tmpPhotoId!!,_tmpUserId,_tmpUrl!!,_tmpIsProfilePhoto,
                            _tmpStatus!!,_tmpDecency!!,_tmpIsPrivate,
                        )
                    }
                    return _result
                } finally {
                    // Closing and releasing here keeps the pooled query from leaking whether the
                    // mapping returns or throws.
                    _cursor.close()
                    statement.release()
                }
            }
        })
    }

    /**
     * The list is handed as is to InsertPhotoListCallable together with this DAO, which gives it
     * access to the shared adapters.
     */
    override suspend fun insertAll(entities: ArrayList<PhotoEntity>) {
        CoroutinesRoom.execute(database, true, InsertPhotoListCallable(this, entities))
    }

    override suspend fun insert(photo: PhotoEntity) {
        CoroutinesRoom.execute(database, true, InsertPhotoCallable(this, photo))
    }

    override suspend fun update(photo: PhotoEntity) {
        CoroutinesRoom.execute(database, true, UpdatePhotoCallable(this, photo))
    }

    override suspend fun updateAll(photos: List<PhotoEntity>) {
        // handleMultiple runs the update once per photo inside one transaction, so a failure rolls
        // back every row changed so far. The affected-row count it returns is discarded.
        CoroutinesRoom.execute(database, true, Callable { database.runInTransaction(Callable { updateAdapter.handleMultiple(photos) }) })
    }

    override suspend fun delete(photo: PhotoEntity) {
        CoroutinesRoom.execute(database, true, DeletePhotoCallable(this, photo))
    }

    class UserPhotoInsertStatement(database: RoomDatabase, i: Int) :
        EntityInsertionAdapter<PhotoEntity>(database) {
        /**
         * nullif turns an id of 0 into NULL, so an entity with id 0 is inserted without an
         * explicit _id value, while any other id is written as given. A row that clashes on a key
         * is replaced.
         */
        override fun createQuery(): String = "INSERT OR REPLACE INTO `user_photos` "+
                "(`_id`,`photo_id`,`user_id`,`url`,`is_profile_photo`,`status`,`decency`,`is_private`) "+
                "VALUES (nullif(?, 0),?,?,?,?,?,?,?)"
        /**
         * Parameter positions follow the column list in createQuery; nullable text fields are
         * bound as SQL NULL instead of as strings.
         */
        override fun bind(statement: SupportSQLiteStatement, entity: PhotoEntity) {
            statement.bindLong(1, entity.id)
            val photoId = entity.photoId
            if (photoId == null) statement.bindNull(2)
            else statement.bindString(2, photoId)
            statement.bindLong(3, entity.userId.toLong())
            val url = entity.url
            if (url == null) statement.bindNull(4)
            else statement.bindString(4, url)
            val i = if (entity.isProfilePhoto) 1 else 0
            statement.bindLong(5, i.toLong())
            val status = entity.status
            if (status == null) statement.bindNull(6)
            else statement.bindString(6, status)
            val decency = entity.decency
            if (decency == null) statement.bindNull(7)
            else statement.bindString(7, decency)
            // isPrivate is stored as 1 or 0, the same encoding the profile-photo read decodes.
            statement.bindLong(8, if (entity.isPrivate) 1 else 0.toLong())
        }
    }

    class UserPhotoDeleteStatement(database: RoomDatabase, i: Int) :
        androidx.room.EntityDeletionOrUpdateAdapter<PhotoEntity>(database) {
        /**
         * The row is matched only by _id; the other fields of the passed entity play no part.
         */
        override fun createQuery() = "DELETE FROM `user_photos` WHERE `_id` = ?"
        override fun bind(statement: SupportSQLiteStatement, entity: PhotoEntity) {
            statement.bindLong(1, entity.id)
        }
    }

    class UserPhotoUpdateStatement(database: RoomDatabase, i: Int) :
        androidx.room.EntityDeletionOrUpdateAdapter<PhotoEntity>(database) {
        /**
         * Every column is rewritten, and the row is found by the same id (parameters 1 and 9), so
         * _id stays unchanged. If no row has that id, nothing is written.
         */
        override fun createQuery(): String = "UPDATE OR ABORT `user_photos` SET "+
                "`_id` = ?,`photo_id` = ?,`user_id` = ?,"+
                "`url` = ?,`is_profile_photo` = ?,`status` = ?,`decency` = ?,"+
                "`is_private` = ? WHERE `_id` = ?"
        public override fun bind(statement: SupportSQLiteStatement, entity: PhotoEntity) {
            statement.bindLong(1, entity.id)
            val photoId = entity.photoId
            if (photoId == null) statement.bindNull(2)
            else statement.bindString(2, photoId)
            statement.bindLong(3, entity.userId.toLong())
            val url = entity.url
            if (url == null) statement.bindNull(4)
            else statement.bindString(4, url)
            val i = if (entity.isProfilePhoto) 1 else 0
            statement.bindLong(5, i.toLong())
            val status = entity.status
            if (status == null) statement.bindNull(6)
            else statement.bindString(6, status)
            val decency = entity.decency
            if (decency == null) statement.bindNull(7)
            else statement.bindString(7, decency)
            statement.bindLong(8, if (entity.isPrivate) 1 else 0.toLong())
            statement.bindLong(9, entity.id)
        }
    }

    class UserPhotoDeleteAllStatement(database: RoomDatabase) :
        SharedSQLiteStatement(database) {
        /**
         * Has no WHERE clause, so it empties the whole table in one statement.
         */
        override fun createQuery() = "DELETE FROM user_photos"
    }
}
