/*
 * Compiled once and reused; the caller binds the id at index 1, and an id that matches no row
 * deletes nothing.
 */
package app.favorites.db

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

/**
 * Removes the row whose _id equals the single bound parameter.
 */
class DeleteViewByIdStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
   public override fun createQuery(): String = "DELETE FROM views_notifications WHERE _id = ? "
}
