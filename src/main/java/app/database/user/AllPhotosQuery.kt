/*
 * Room runs call again on every change to an observed table. Each run reads the cursor into
 * entities and closes it, while the statement lives until this object is collected.
 */
package app.database.user

import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import java.util.concurrent.Callable
import v5.UserPhotoEntity

/**
 * Reads every user_photos row of the query, whose columns come in table order; the statement is
 * kept for the flow's next run.
 */
class AllPhotosQuery(
    private val dao: UserPhotoDaoImpl,
    private val statement: RoomSQLiteQuery,
) : Callable<List<UserPhotoEntity?>> {
    override fun call(): List<UserPhotoEntity?> = query(dao.database, statement, false, null).use { cursor ->
        List(cursor.count) {
            // The list is sized from the row count, so each index advances exactly one row.
            cursor.moveToNext()
            // Columns are read by position, and the two flags are stored as integers where nonzero
            // means true.
            UserPhotoEntity(
                cursor.getLong(0), cursor.getString(1), cursor.getInt(2), cursor.getString(3),
                cursor.getInt(4) != 0, cursor.getString(5), cursor.getString(6), cursor.getInt(7) != 0
            )
        }
    }

    /**
     * Released only on collection, because every rerun reuses the statement.
     */
    protected fun finalize() {
        statement.release()
    }
}
