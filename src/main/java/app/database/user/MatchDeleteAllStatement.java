/*
 * Holds the shared statement that empties my_matches. MyMatchesDaoImpl.deleteAll acquires it and
 * releases it around each run.
 */
package app.database.user;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class MatchDeleteAllStatement extends SharedSQLiteStatement {
    public MatchDeleteAllStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM my_matches";
    }
}
