/*
 * Builds the statement that deletes one my_matches row by primary key. DeleteMatchCallable passes
 * entities to it through handle.
 */
package app.database.user;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

import match.MatchEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class MatchDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    public MatchDeleteAdapter(RoomDatabase roomDatabase, int i10) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `my_matches` WHERE `_id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSqliteStatement, Object obj) {
        // Only the id is bound, so an entity whose id matches no row deletes nothing.
        supportSqliteStatement.bindLong(1, ((MatchEntity) obj).id);
    }
}
