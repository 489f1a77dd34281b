/*
 * Builds the statement that deletes one my_visits row by primary key; handle binds a Visit's id
 * and executes it.
 */
package app.database.user;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

import visit.Visit;

public final class VisitDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    public VisitDeleteAdapter(RoomDatabase roomDatabase, int i10) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `my_visits` WHERE `_id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSqliteStatement, Object obj) {
        // Only the id is bound, so a Visit whose id matches no row deletes nothing.
        supportSqliteStatement.bindLong(1, ((Visit) obj).id);
    }
}
