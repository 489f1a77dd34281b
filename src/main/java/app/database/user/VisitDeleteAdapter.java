package app.database.user;

import androidx.room.RoomDatabase;
import androidx.room.e_2;

import sqlite.SupportSqliteStatement;

import visit.Visit;

/**
 * Deletes a single visit row by primary key.
 */
public final class VisitDeleteAdapter extends e_2 {
    public VisitDeleteAdapter(RoomDatabase roomDatabase, int i10) {
        super(roomDatabase, i10);
    }

    @Override
    public final String c() {
        return "DELETE FROM `my_visits` WHERE `_id` = ?";
    }

    @Override
    public final void e(SupportSqliteStatement supportSqliteStatement, Object obj) {
        // Only the id is bound, so the other fields are irrelevant to the delete.
        supportSqliteStatement.bindLong(1, ((Visit) obj).id);
    }
}
