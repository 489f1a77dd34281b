/*
 * Holds the shared statement that empties my_visits. MyVisitsDaoImpl.deleteAll acquires and
 * releases it around each execution.
 */
package app.database.user;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class VisitDeleteAllStatement extends SharedSQLiteStatement {
    public VisitDeleteAllStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM my_visits";
    }
}
