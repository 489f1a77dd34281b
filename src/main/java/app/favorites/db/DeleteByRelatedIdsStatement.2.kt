package app.favorites.db

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

/**
 * Deletes from all_notifications any row whose related_ids contains the bound text anywhere; for
 * example, "12" also matches "112".
 */
class DeleteByRelatedIdsStatement(database: RoomDatabase) : SharedSQLiteStatement(database){
   public override fun createQuery(): String =
      "DELETE FROM all_notifications WHERE related_ids LIKE '%'"+
          " ||?||'%'"
}
