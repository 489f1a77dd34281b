/*
 * SharedSQLiteStatement compiles this SQL once per database and hands the same statement to later
 * callers.
 */
package app.favorites.db

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class DeleteAllPrivatePhotosStatement : SharedSQLiteStatement {

    /**
     * The database is needed to compile and share the statement.
     */
    constructor(database: RoomDatabase) : super(database)

    /**
     * Has no WHERE clause, so it empties the table.
     */
    public override fun createQuery(): String = "DELETE FROM private_photos_notifications"
}
