/*
 * Supplies Room a reusable statement that empties all_notifications entirely and takes no bound
 * arguments.
 */
package app.favorites.db

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

public class DeleteAllStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
    public override fun createQuery(): String {
        val query: String = "DELETE FROM all_notifications"
        return query
    }
}
