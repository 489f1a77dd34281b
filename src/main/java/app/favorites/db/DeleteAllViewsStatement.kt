/*
 * A shared statement with no parameters; callers acquire it, execute it and release it, and it is
 * compiled once.
 */
package app.favorites.db

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

/**
 * Removes every row in views_notifications.
 */
class DeleteAllViewsStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
   public override fun createQuery(): String = "DELETE FROM views_notifications"
}
