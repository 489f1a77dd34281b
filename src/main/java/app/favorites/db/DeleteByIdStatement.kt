/*
 * Supplies Room a reusable statement deleting the all_notifications row whose _id equals the
 * single bound argument.
 */
package app.favorites.db

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

public class DeleteByIdStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
    public override fun createQuery(): String {
        val query: String = "DELETE FROM all_notifications WHERE _id = ?"
        return query
    }
}
