/*
 * One placeholder: callers bind index 1 before executing, and the compiled statement is reused
 * across calls.
 */
package app.favorites.db

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class DeletePrivatePhotoByIdStatement : SharedSQLiteStatement {

    /**
     * The database is needed to compile and share the statement.
     */
    constructor(database: RoomDatabase) : super(database)

    /**
     * Matches the primary-key column _id, not user_id.
     */
    public override fun createQuery(): String = "DELETE FROM private_photos_notifications WHERE _id = ?"
}
