/*
 * Deletes the SettingsTable row whose uid matches each SettingsResult that Room hands to bind.
 */
package app.database.user;

import androidx.room.RoomDatabase;

import app.notifications2.SettingsResult;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class DeleteAdapter extends androidx.room.EntityDeletionOrUpdateAdapter {
    @Override
    public final String createQuery() {
        return "DELETE FROM `SettingsTable` WHERE `uid` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        // Only uid is bound, to the single placeholder; any other object type fails this cast with
        // ClassCastException.
        supportSQLiteStatement.bindLong(1, (long) ((SettingsResult) obj).uid);
    }

    public DeleteAdapter(RoomDatabase roomDatabase, int i) {
        super(roomDatabase);
    }
}
