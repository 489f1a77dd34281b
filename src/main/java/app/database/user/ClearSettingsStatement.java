/*
 * Provides Room's shared, reusable statement that deletes every row of SettingsTable; it has no
 * parameters to bind.
 */
package app.database.user;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ClearSettingsStatement extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM SettingsTable";
    }

    public ClearSettingsStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
