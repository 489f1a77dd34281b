/*
 * Supplies a reusable statement removing views_notifications rows whose related_ids text contains
 * the bound value anywhere inside it.
 */
package app.favorites.db

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

public class DeleteViewsStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
    public override fun createQuery(): String {
        val query: String = "DELETE FROM views_notifications WHERE related_ids LIKE '%'||?||'%'"
        return query
    }

}
