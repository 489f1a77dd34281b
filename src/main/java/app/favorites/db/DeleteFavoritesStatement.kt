/*
 * Supplies a reusable statement removing favorites_notifications rows whose related_ids text
 * contains the bound value anywhere as a substring.
 */
package app.favorites.db

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

public class DeleteFavoritesStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
    public override fun createQuery(): String {
        val query: String = "DELETE FROM favorites_notifications WHERE related_ids LIKE '%'||?||'%'"
        return query
    }

}
