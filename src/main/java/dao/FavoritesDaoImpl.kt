/*
 * Room access to my_favorites: each write runs through CoroutinesRoom.execute inside a
 * transaction, and the read is a Flow that reruns its SELECT whenever Room invalidates the table.
 * Shared statements are acquired and released around each use, so one compiled statement is
 * reused.
 */
package dao

import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import favorite.FavoriteEntity
import kotlinx.coroutines.flow.Flow

/**
 * my_favorites in the shape Room generates for the other interaction tables (my_matches,
 * my_visits): an insertion adapter, a delete-all statement and a flow over the whole table.
 */
class FavoritesDaoImpl(private val database: RoomDatabase) : FavoritesDao() {
    private val insertAdapter = object : EntityInsertionAdapter<FavoriteEntity>(database) {
        // OR REPLACE makes a row that clashes on a unique key overwrite the old one; nullif(?, 0)
        // sends an _id of 0 as NULL, so SQLite can assign the id.
        override fun createQuery() =
            "INSERT OR REPLACE INTO `my_favorites` (`_id`,`user_id`,`username`,`profile_photo`,`full_location`,`gender_id`,`age`,`user_partner_age`,`time_ago`,`is_new`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)"

        // Indices are 1-based and follow the INSERT's column order; isNew is stored as 1 or 0.
        override fun bind(statement: SupportSQLiteStatement, entity: FavoriteEntity) {
            statement.bindLong(1, entity._id)
            statement.bindLong(2, entity.userId.toLong())
            statement.bindString(3, entity.username)
            statement.bindString(4, entity.profilePhotoUrl)
            statement.bindString(5, entity.fullLocation)
            statement.bindLong(6, entity.genderId.toLong())
            statement.bindLong(7, entity.age.toLong())
            statement.bindLong(8, entity.partnerAge.toLong())
            statement.bindString(9, entity.timeAgo)
            statement.bindLong(10, if (entity.isNew) 1 else 0)
        }
    }

    private val deleteAllStatement = object : SharedSQLiteStatement(database) {
        override fun createQuery() = "DELETE FROM my_favorites"
    }

    private val deleteMemberStatement = object : SharedSQLiteStatement(database) {
        override fun createQuery() = "DELETE FROM my_favorites WHERE user_id = ?"
    }

    override suspend fun insertFavorites(favorites: List<FavoriteEntity>) {
        // The whole list goes in one transaction, so a failing row leaves none of the batch
        // written; an empty list writes nothing.
        CoroutinesRoom.execute(database, true) { database.runInTransaction { insertAdapter.insert(favorites) } }
    }

    override suspend fun deleteFavorite(favorite: FavoriteEntity) {
        CoroutinesRoom.execute(database, true) {
            // Only userId is bound, so every row of that member goes, whatever its _id.
            val statement = deleteMemberStatement.acquire()
            try {
                statement.bindLong(1, favorite.userId.toLong())
                database.runInTransaction { statement.executeUpdateDelete() }
            } finally {
                // Releasing in finally returns the shared statement even when the delete throws.
                deleteMemberStatement.release(statement)
            }
        }
    }

    override suspend fun deleteAll() {
        CoroutinesRoom.execute(database, true) {
            val statement = deleteAllStatement.acquire()
            try {
                database.runInTransaction { statement.executeUpdateDelete() }
            } finally {
                deleteAllStatement.release(statement)
            }
        }
    }

    override fun observeFavorites(): Flow<List<FavoriteEntity>> {
        val statement = RoomSQLiteQuery.acquire(
            "SELECT `_id`, `user_id`, `username`, `profile_photo`, `full_location`, `gender_id`, `age`, `user_partner_age`, `time_ago`, `is_new` FROM my_favorites", 0
        )
        // false means the query runs outside a transaction; naming my_favorites makes Room rerun
        // it after any write to that table.
        return CoroutinesRoom.createFlow(database, false, arrayOf("my_favorites")) {
            query(database, statement, false, null).use { cursor ->
                List(cursor.count) {
                    // One step per row; the getter positions follow the SELECT's column list, and
                    // is_new comes back as true for any nonzero value.
                    cursor.moveToNext()
                    FavoriteEntity(
                        cursor.getLong(0), cursor.getInt(1), cursor.getString(2), cursor.getString(3),
                        cursor.getString(4), cursor.getInt(5), cursor.getInt(6), cursor.getInt(7),
                        cursor.getString(8), cursor.getInt(9) != 0
                    )
                }
            }
        }
    }
}
