/*
 * Provides a shared Room statement that deletes every all_notifications row whose related_ids text
 * contains the bound value.
 */
package app.favorites.db

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class DeleteByRelatedIdsStatement : SharedSQLiteStatement {

    constructor(database: RoomDatabase) : super(database)

    public override fun createQuery(): String = "DELETE FROM all_notifications WHERE related_ids LIKE '%' ||?||'%'"
}
