package app.database.user;

import androidx.room.RoomDatabase;
import androidx.room.e_2;

import match.MatchEntity;

import sqlite.SupportSqliteStatement;

/**
 * Deletes one match row, matched only by primary key.
 */
public final class MatchDeleteAdapter extends e_2 {
    public MatchDeleteAdapter(RoomDatabase roomDatabase, int i10) {
        super(roomDatabase, i10);
    }

    @Override
    public final String c() {
        return "DELETE FROM `my_matches` WHERE `_id` = ?";
    }

    @Override
    public final void e(SupportSqliteStatement supportSqliteStatement, Object obj) {
        // Only the id is bound; the other fields do not affect which row is deleted.
        supportSqliteStatement.bindLong(1, ((MatchEntity) obj).id);
    }
}
