/*
 * Supplies a reusable statement removing private_photos_notifications rows whose related_ids text
 * contains the single bound value anywhere within it.
 */
package app.favorites.db

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

public class DeletePrivatePhotosStatement(database: RoomDatabase) :
        SharedSQLiteStatement(database) {
    public override fun createQuery(): String {
        val query: String = "DELETE FROM private_photos_notifications WHERE related_ids LIKE '%'||?||'%'"
        return query
    }
}
